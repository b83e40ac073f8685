/*
 * Mask entry holding a display name plus either a drawable resource id or a file path, depending
 * on the constructor used. Static factories build fresh lists: six category labels, one file-based
 * mask per path, and a fixed set of 32 drawable masks. The built-in masks are grouped in the same
 * order as the category labels, and each group's name is the matching label in different letter
 * case.
 */
package ru.lordelio.funton.model;

import java.util.ArrayList;

import ru.lordelio.funton.R;

public class Mask {
    private String name;
    /**
     * Drawable resource id, left at 0 for masks built from a file path.
     */
    private int image;
    /**
     * Null for masks built from a resource id until setFile is called.
     */
    private String file;

    public Mask(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public Mask(String name, String filePath) {
        this.name = name;
        this.file = filePath;
    }

    public int getImage() {
        return image;
    }

    public String getFile() {
        return file;
    }

    /**
     * Attaching a path does not clear the resource id, so a mask can carry both.
     */
    public void setFile(String filePath) {
        this.file = filePath;
    }

    /**
     * Returns a new list each call, so callers may change it without affecting later calls, and
     * its order matches the group order in getData.
     */
    public static ArrayList<String> getCategoryData() {
        ArrayList<String> data = new ArrayList<>();
        data.add("МАСКИ");
        data.add("ЖИВОТНЫЕ");
        data.add("ЛИЦА");
        data.add("АКСЕССУАРЫ");
        data.add("ПЕРСОНАЖИ");
        data.add("ЭФФЕКТЫ");
        return data;
    }

    /**
     * One mask per path, in input order, each named "Маска" and with image 0. An empty input gives
     * an empty list.
     */
    public static ArrayList<Mask> getDataFromFiles(ArrayList<String> filePaths) {
        ArrayList<Mask> data = new ArrayList<>();
        for (String filePath: filePaths) {
            data.add(new Mask("Маска", filePath));
        }
        return data;
    }

    /**
     * Groups hold 3, 13, 2, 4, 5 and 5 masks. Ids within a group are not in numeric order, and
     * list position is the only order kept.
     */
    public static ArrayList<Mask> getData() {
        ArrayList<Mask> data = new ArrayList<Mask>();
        // Group names differ from the category labels only in letter case, so comparing them needs
        // a case-insensitive match.
        data.add(new Mask("Маски", R.drawable.mask_1));
        data.add(new Mask("Маски", R.drawable.mask_8));
        data.add(new Mask("Маски", R.drawable.mask_12));

        data.add(new Mask("Животные", R.drawable.mask_3));
        data.add(new Mask("Животные", R.drawable.mask_7));
        data.add(new Mask("Животные", R.drawable.mask_18));
        data.add(new Mask("Животные", R.drawable.mask_19));
        data.add(new Mask("Животные", R.drawable.mask_6));
        data.add(new Mask("Животные", R.drawable.mask_15));
        data.add(new Mask("Животные", R.drawable.mask_20));
        data.add(new Mask("Животные", R.drawable.mask_22));
        data.add(new Mask("Животные", R.drawable.mask_23));
        data.add(new Mask("Животные", R.drawable.mask_24));
        data.add(new Mask("Животные", R.drawable.mask_25));
        data.add(new Mask("Животные", R.drawable.mask_26));
        data.add(new Mask("Животные", R.drawable.mask_27));

        data.add(new Mask("Лица", R.drawable.mask_4));
        data.add(new Mask("Лица", R.drawable.mask_14));

        data.add(new Mask("Аксессуары", R.drawable.mask_9_1));
        data.add(new Mask("Аксессуары", R.drawable.mask_9_2));
        data.add(new Mask("Аксессуары", R.drawable.mask_10));
        data.add(new Mask("Аксессуары", R.drawable.mask_11));

        data.add(new Mask("Персонажи", R.drawable.mask_5));
        data.add(new Mask("Персонажи", R.drawable.mask_2));
        data.add(new Mask("Персонажи", R.drawable.mask_13));
        data.add(new Mask("Персонажи", R.drawable.mask_21));
        data.add(new Mask("Персонажи", R.drawable.mask_16));

        data.add(new Mask("Эффекты", R.drawable.mask_28));
        data.add(new Mask("Эффекты", R.drawable.mask_29));
        data.add(new Mask("Эффекты", R.drawable.mask_30));
        data.add(new Mask("Эффекты", R.drawable.mask_31));
        data.add(new Mask("Эффекты", R.drawable.mask_32));
        return data;
    }
}
