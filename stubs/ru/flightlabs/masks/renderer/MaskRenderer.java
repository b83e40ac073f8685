/*
 * Stand-in for the outside face-mask library's OpenGL renderer (ru.flightlabs), which no registry
 * serves. It draws nothing: at each frame it takes up the chosen mask, saves the camera frame when
 * a photo is asked for, and while capturing writes each frame to the capture file.
 */
package ru.flightlabs.masks.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ru.flightlabs.masks.Static;
import ru.flightlabs.masks.utils.PhotoMaker;

public class MaskRenderer implements GLSurfaceView.Renderer {

    public interface Callback {
        void photoSaved();
    }

    public Bitmap frameCamera;
    private final Callback callback;
    private OutputStream capture;

    public MaskRenderer(Context context, Object compModel, ShaderEffectMask shaderEffectMask, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Static.currentIndexEye = Static.newIndexEye;
        if (Static.makePhoto) {
            Static.makePhoto = false;
            try (OutputStream out = new FileOutputStream(PhotoMaker.newFile(".png"))) {
                frameCamera.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            callback.photoSaved();
        }
        synchronized (this) {
            if (capture != null) frameCamera.compress(Bitmap.CompressFormat.JPEG, 80, capture);
        }
    }

    public synchronized void startCapturing(String path) throws IOException {
        capture = new FileOutputStream(path);
    }

    public synchronized void stopCapturing() {
        if (capture == null) return;
        try {
            capture.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        capture = null;
    }
}
