/*
 * Holds a filter's display name together with an image resource id.
 */
package ru.lordelio.funton.ui;

class ListFilters {

    private String _name;
    private Integer _id_img;

    ListFilters(String name, Integer id_img){
        this._name = name;
        this._id_img = id_img;
    }

    public String get_name(){
        return _name;
    }

    Integer get_id_img(){
        return _id_img;
    }
}
