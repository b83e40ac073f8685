/*
 * Stand-in for the outside face-mask library's camera view (ru.flightlabs), which no registry
 * serves. No camera device is opened here: the view keeps the frame it shares with the renderer,
 * filled with a plain colour for the camera, front or back, that would fill it.
 */
package ru.flightlabs.masks.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class FastCameraView extends View {

    public final Bitmap frameCamera = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public FastCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameCamera.eraseColor(Color.DKGRAY);
    }

    public void swapCamera() {
        boolean front = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        cameraFacing = front ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        frameCamera.eraseColor(front ? Color.GRAY : Color.DKGRAY);
    }
}
