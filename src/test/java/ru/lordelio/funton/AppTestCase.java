/*
 * Base for the app's Robolectric tests, giving each one a Glide tag reset after it runs and static
 * helpers for the media folder, looper time and the centred item of a list.
 */
package ru.lordelio.funton;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs under Robolectric with the app's manifest. Glide lets App set its tag id once per class
 * loader, and Robolectric keeps the loader between tests, so the id is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void resetGlideTagId() {
        // Glide refuses to set its tag id again once it is set or a tag has been used, so both
        // static fields are cleared before the next test's App sets it.
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    /** DCIM/FunTon, made as a phone would have DCIM. */
    protected static File mediaFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FunTon");
        // The result of mkdirs is ignored, so a folder that already exists is left as it is.
        folder.mkdirs();
        return folder;
    }

    /** Runs the main looper's tasks, animations and scrolls for the given time. */
    protected static void idle(long millis) {
        // Only main-looper work runs here; tests that wait on other threads sleep between calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The adapter position of the item that stands in the list's centre. */
    protected static int centred(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Integer division sets the centre, e.g. width 1080 gives 540: a child spanning 480 to
            // 600 matches, one ending at exactly 540 does not, so two touching children never both
            // match.
            if (child.getLeft() <= list.getWidth() / 2 && child.getRight() > list.getWidth() / 2) {
                return list.getChildAdapterPosition(child);
            }
        }
        // -1 when no laid-out child covers the centre, as in an empty list.
        return RecyclerView.NO_POSITION;
    }
}
