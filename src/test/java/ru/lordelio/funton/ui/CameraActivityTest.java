/*
 * Drives CameraActivity under Robolectric: mask and title strips that follow each other, a photo
 * that locks the buttons until a frame saves it and opens the gallery, video with its timer and
 * its stop on destroy, and the swap and about buttons. State in Static, Settings and the media
 * folder outlives a test, so each one resets it first.
 */
package ru.lordelio.funton.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.flightlabs.commonlib.Settings;
import ru.flightlabs.masks.Static;
import ru.lordelio.funton.AppTestCase;
import ru.lordelio.funton.R;
import ru.lordelio.funton.utils.Finder;

public class CameraActivityTest extends AppTestCase {

    private ActivityController<CameraActivity> controller;
    private CameraActivity camera;

    @Before
    public void openCamera() {
        // The splash names the media folder before the camera opens.
        Settings.DIRECTORY_SELFIE = "FunTon";
        // makePhoto is static and outlives a test, so it starts cleared.
        Static.makePhoto = false;
        mediaFolder();
        // setup runs create, start, resume and visible, so the strips are laid out before the
        // first idle.
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        camera = controller.get();
        idle(100);
    }

    private void tap(View view) {
        view.performClick();
        // One second lets the scroll or fade that a click starts finish.
        idle(1000);
    }

    private String nextStarted() {
        return shadowOf(camera).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void maskStripChoosesMaskAndShowsItsCategory() {
        camera._list_filters.smoothScrollToPosition(20);
        idle(2000);
        // Mask 20 lies in category 3, which spans 18 to 21 since the next one begins at 22.
        assertEquals(20, centred(camera._list_filters));
        assertEquals(20, Static.newIndexEye);
        assertEquals(3, centred(camera._list_titles));

        // A tap on a mask centres it, and so chooses it.
        View tapped = camera._list_filters.getLayoutManager().findViewByPosition(18);
        tap(tapped);
        idle(2000);
        assertEquals(18, Static.newIndexEye);
        assertEquals(3, centred(camera._list_titles));
        // Each range ends where Mask.getData's next category begins.
        int[][] lastAndFirst = {{26, 4}, {27, 5}};
        // Mask 26 is the last of category 4, which spans 22 to 26, and 27 opens category 5.
        for (int[] mask : lastAndFirst) {
            camera._list_filters.smoothScrollToPosition(mask[0]);
            idle(2000);
            assertEquals(mask[1], centred(camera._list_titles));
        }
    }

    @Test
    public void categoryScrollsMasksToItsFirst() {
        int[] firsts = {0, 3, 16, 18, 22, 27};
        // Going 2, 5 then 0 checks moves forward and back, to the last and the first category.
        for (int category : new int[]{2, 5, 0}) {
            camera._list_titles.smoothScrollToPosition(category);
            // Three seconds leave room for both strips to settle.
            idle(3000);
            assertEquals(category, centred(camera._list_titles));
            assertEquals(firsts[category], Static.newIndexEye);
        }
    }

    @Test
    public void photoIsSavedThenGalleryOpens() {
        tap(camera.btnShoot);
        assertTrue(Static.makePhoto);
        // The tag moves from shoot to progress and the progress bar shows while the photo is
        // pending.
        assertEquals("progress", camera.btnShoot.getTag());
        assertEquals(View.VISIBLE, camera.progressBar.getVisibility());

        // Taps while the photo is saved change nothing.
        Static.makePhoto = false;
        // With makePhoto cleared by hand, these taps would set it again or flip the switch if they
        // were not ignored.
        tap(camera.btnShoot);
        tap(camera.btnChange);
        assertFalse(Static.makePhoto);
        assertEquals("video", camera.btnChange.getTag());

        Static.makePhoto = true;
        // One frame drawn with makePhoto set saves the photo, clears the flag and restores the
        // buttons.
        camera.meRender.onDrawFrame(null);
        assertFalse(Static.makePhoto);
        ArrayList<String> files = Finder.getFiles();
        assertEquals(1, files.size());
        assertTrue(new File(files.get(0)).length() > 0);
        assertEquals("shoot", camera.btnShoot.getTag());
        assertEquals(View.GONE, camera.progressBar.getVisibility());
        assertEquals(View.VISIBLE, camera.sonShoot.getVisibility());
        assertEquals(GalleryActivity.class.getName(), nextStarted());
    }

    @Test
    public void videoIsCapturedWithTimer() throws InterruptedException {
        camera.btnChange.performClick();
        assertEquals("the switch waits for its fade-out", "video", camera.btnChange.getTag());
        idle(1000);
        assertEquals("camera", camera.btnChange.getTag());
        // Video mode shows the little-camera icon on the switch and btn_vid on the shoot button.
        assertEquals(R.drawable.ic_little_camera, shadowOf(camera.btnChange.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_vid, shadowOf(camera.sonShoot.getDrawable()).getCreatedFromResId());

        tap(camera.btnShoot);
        assertEquals("stop", camera.btnShoot.getTag());
        assertEquals(View.GONE, camera.btnChange.getVisibility());
        assertEquals(View.VISIBLE, camera.camera_timer.getVisibility());
        assertEquals("00:00", camera.camera_timer.getText().toString());
        // This frame starts recording; the loop then allows up to 300 × 10 ms, about 3 s of real
        // time, for the timer's own thread to post 00:01, which idle(0) then runs on the main
        // looper.
        camera.meRender.onDrawFrame(null);
        for (int i = 0; i < 300 && !"00:01".equals(camera.camera_timer.getText().toString()); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals("00:01", camera.camera_timer.getText().toString());

        tap(camera.btnShoot);
        // Stopping resets the label and seconds, brings the switch back and hides the timer.
        assertEquals("shoot", camera.btnShoot.getTag());
        assertEquals("00:00", camera.camera_timer.getText().toString());
        assertEquals(0, camera.seconds);
        assertEquals(View.VISIBLE, camera.btnChange.getVisibility());
        assertEquals(View.GONE, camera.camera_timer.getVisibility());
        ArrayList<String> files = Finder.getFiles();
        assertEquals(1, files.size());
        // The clip is saved as a non-empty .mp4.
        assertTrue(files.get(0).endsWith(".mp4"));
        assertTrue(new File(files.get(0)).length() > 0);

        tap(camera.btnChange);
        assertEquals("video", camera.btnChange.getTag());
        assertEquals(R.drawable.btn_cam, shadowOf(camera.sonShoot.getDrawable()).getCreatedFromResId());

        // A recording still running when the screen is destroyed stops with its timer.
        tap(camera.btnChange);
        // Deleting the first clip leaves the new recording as the folder's only file.
        new File(files.get(0)).delete();
        tap(camera.btnShoot);
        // Destroying the screen while recording must stop it: a later frame leaves the clip's
        // length unchanged.
        controller.destroy();
        File video = new File(Finder.getFiles().get(0));
        long length = video.length();
        camera.meRender.onDrawFrame(null);
        assertEquals(length, video.length());
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // this shows destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> camera.timer.schedule(new TimerTask() {
            @Override public void run() {}
        }, 0));
    }

    @Test
    public void swapAndAboutButtons() {
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, camera.cameraView.cameraFacing);
        tap(camera.findViewById(R.id.camera_btn_camera));
        // The swap button flips the camera from front to back.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, camera.cameraView.cameraFacing);

        tap(camera.findViewById(R.id.camera_btn_about));
        assertEquals(AboutActivity.class.getName(), nextStarted());
    }
}
