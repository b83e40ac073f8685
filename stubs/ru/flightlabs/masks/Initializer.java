/*
 * Stand-in for the outside face-mask library's initializer (ru.flightlabs), which no registry
 * serves: starts loading the face model once and keeps it for the renderer.
 */
package ru.flightlabs.masks;

public class Initializer {

    /** The loaded face model; null until loading is done. */
    public static Object compModel;

    private final ModelLoaderTask.Callback callback;
    private boolean started = false;

    public Initializer(ModelLoaderTask.Callback callback) {
        this.callback = callback;
    }

    public void init() {
        if (started) return;
        started = true;
        new ModelLoaderTask(callback).execute();
    }
}
