/*
 * Stand-in for the outside face-mask library's model loader (ru.flightlabs), which no registry
 * serves. The face model itself can't be had, so a plain object stands for it; it is made off the
 * UI thread and handed on as the real one would be.
 */
package ru.flightlabs.masks;

import android.os.AsyncTask;

public class ModelLoaderTask extends AsyncTask<Void, Void, Object> {

    public interface Callback {
        void onModelLoaded();
    }

    private final Callback callback;

    public ModelLoaderTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return new Object();
    }

    @Override
    protected void onPostExecute(Object model) {
        Initializer.compModel = model;
        callback.onModelLoaded();
    }
}
