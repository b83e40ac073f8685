/*
 * Launches the app's launcher activity and checks its start: Glide's tag id, the page in its
 * WebView, the media folder name, the permission request, and that CameraActivity opens only when
 * every permission is granted and the model has loaded, whichever comes last.
 */
package ru.lordelio.funton.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.flightlabs.commonlib.Settings;
import ru.lordelio.funton.AppTestCase;
import ru.lordelio.funton.R;

public class SplashActivityTest extends AppTestCase {

    /**
     * Order matters: the result arrays below match these by index.
     */
    private final String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.lordelio.funton");
        // Whatever class the manifest marks as launcher is built, with the launch intent as its
        // intent.
        Class<Activity> type = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(type, launcher).setup();
    }

    /** Waits, as the phone would, for the model to load off the UI thread. */
    private static void waitForModel(Activity splash) throws InterruptedException {
        // Up to 500 × 10 ms, about 5 s, reading modelLoaded by reflection and running posted
        // main-looper work between sleeps.
        for (int i = 0; i < 500 && !(Boolean) ReflectionHelpers.getField(splash, "modelLoaded"); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    @Test
    public void startOpensCameraOnceGrantedAndLoaded() throws Exception {
        // Granting before launch leaves the model's load as the only thing the splash waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        Activity splash = launch().get();

        // The app object has set Glide's tag id to glide_request by this point.
        assertEquals(R.id.glide_request, (int) (Integer) ReflectionHelpers.getStaticField(ViewTarget.class, "tagId"));
        assertEquals("file:///android_asset/htmls/name.html",
                shadowOf((WebView) splash.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("FunTon", Settings.DIRECTORY_SELFIE);

        waitForModel(splash);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
        // The opened camera's mask strip holds 32 items, the count MaskTest expects from
        // Mask.getData.
        assertEquals(32, camera._list_filters.getAdapter().getItemCount());
    }

    @Test
    public void permissionsAskedThenGrantedOrDenied() throws Exception {
        Activity splash = launch().get();
        // All four permissions are requested in one call.
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        waitForModel(splash);
        assertFalse("the model alone does not move on", splash.isFinishing());

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // The camera permission, third, is denied, so the splash stays and shows the error toast.
        splash.onRequestPermissionsResult(200, perms, new int[]{granted, granted, denied, granted});
        assertFalse(splash.isFinishing());
        assertEquals("Ошибка! Для использования приложения, нужно дать все разрешения!", ShadowToast.getTextOfLatestToast());

        splash.onRequestPermissionsResult(200, perms, new int[]{granted, granted, granted, granted});
        assertTrue("granted after the model loaded", splash.isFinishing());
        assertEquals(CameraActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
