/*
 * Drives GalleryActivity over two files in the media folder, new.png dated after old.png so it is
 * listed first: pages and thumbnails following each other, a scaled page bitmap, the empty text,
 * share and remove through the icons' touch handler, and leaving with back.
 */
package ru.lordelio.funton.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.lordelio.funton.AppTestCase;
import ru.lordelio.funton.R;

public class GalleryActivityTest extends AppTestCase {

    private File older;
    private File newer;

    @Before
    public void saveTwoFiles() throws IOException {
        older = new File(mediaFolder(), "old.png");
        newer = new File(mediaFolder(), "new.png");
        older.createNewFile();
        newer.createNewFile();
        // Times are in milliseconds; only their order matters, making newer page 0.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
    }

    private GalleryActivity open() {
        // setup runs the activity to resumed and visible; the short idle runs what it posted.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle(100);
        return gallery;
    }

    /** A tap released at the icon's centre, as onTouch reads it. */
    private static void touch(GalleryActivity gallery, int id) {
        View icon = gallery.findViewById(id);
        // DOWN then UP at one point reach the icon's touch listener directly, so onTouch gets a
        // full press without any hit test by the layout.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 24, 24, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 24, 24, 0));
    }

    /** Taps the remove icon and presses the given button of the dialog it opens. */
    private static void remove(GalleryActivity gallery, int button) {
        touch(gallery, R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }

    @Test
    public void pagesAndThumbnailsFollowEachOther() throws IOException {
        // A photo four times the screen's size is shown at the screen's size.
        try (FileOutputStream out = new FileOutputStream(newer)) {
            Bitmap.createBitmap(1280, 1880, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Writing the PNG moved the file's time, so it is set back to keep it the newer one.
        newer.setLastModified(2000000L);
        GalleryActivity gallery = open();
        // Pages are tagged with their path, which finds the one for newer.
        ImageView page = gallery.pagePager.findViewWithTag(newer.getPath());
        // The page bitmap is decoded at the screen's width instead of the file's 1280 px.
        assertEquals(gallery.getResources().getDisplayMetrics().widthPixels, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        assertEquals(newer.getPath(), gallery.pageAdapter.getPath(0));
        assertEquals(older.getPath(), gallery.pageAdapter.getPath(1));
        assertEquals(2, gallery.adapter.getItemCount());

        // Paging to 1 scrolls the strip until thumbnail 1 is centred.
        gallery.pagePager.setCurrentItem(1);
        idle(2000);
        assertEquals(1, centred(gallery.scrollView));

        // Centring thumbnail 0 moves the pager back to page 0.
        gallery.scrollView.smoothScrollToPosition(0);
        idle(2000);
        assertEquals(0, gallery.pagePager.getCurrentItem());
    }

    private static void assertShowsEmptyText(GalleryActivity gallery) {
        // The empty text is expected as the first child of the content frame.
        ViewGroup content = gallery.findViewById(android.R.id.content);
        assertEquals(gallery.getString(R.string.gallery_text_empty), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyOrUnreadableFolderShowsText() throws IOException {
        older.delete();
        newer.delete();
        // No image files at all gives the empty text.
        assertShowsEmptyText(open());
        // A FunTon that is a file can't be listed, as a folder can't without the storage permission.
        File folder = mediaFolder();
        folder.delete();
        // Replacing the folder with a plain file makes listing fail.
        folder.createNewFile();
        assertShowsEmptyText(open());
    }

    @Test
    public void shareSendsCurrentFile() {
        GalleryActivity gallery = open();
        touch(gallery, R.id.buttonShareGallery);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a file URI of the current page, the newest file.
        assertEquals(Uri.parse("file://" + newer.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void removeDeletesAfterOk() {
        GalleryActivity gallery = open();
        // Cancelling keeps the file and both pages.
        remove(gallery, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, gallery.pageAdapter.getCount());

        // Confirming deletes the current page's file, newer, and drops it from pages and
        // thumbnails.
        remove(gallery, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, gallery.pageAdapter.getCount());
        assertEquals(1, gallery.adapter.getItemCount());
        // The strip's one thumbnail is now the older file's, loaded by Glide.
        assertEquals(1, gallery.scrollView.getChildCount());
        // Glide keeps its request under the glide_request tag; the request's model field holds the
        // path it loads.
        Object thumbnail = gallery.scrollView.getChildAt(0).getTag(R.id.glide_request);
        assertEquals(older.getPath(), ReflectionHelpers.getField(thumbnail, "model"));
        assertEquals(older.getPath(), gallery.pageAdapter.getPath(0));
        // The toast shown after a deletion that succeeded.
        assertEquals("Изображение удалено!", ShadowToast.getTextOfLatestToast());

        older.delete();
        // With old.png already gone, the deletion fails: the page stays and the other toast shows.
        remove(gallery, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, gallery.pageAdapter.getCount());
        assertEquals("Не удалось удалить", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesWithExitAnimation() {
        GalleryActivity gallery = open();
        touch(gallery, R.id.buttonBackGallery);
        assertTrue(gallery.isFinishing());
        // The back icon finishes the gallery with the out_right exit animation.
        assertEquals(R.anim.out_right, shadowOf(gallery).getPendingTransitionExitAnimationResourceId());

        gallery = open();
        // System back also finishes the gallery.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }
}
