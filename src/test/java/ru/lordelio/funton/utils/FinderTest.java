/*
 * Checks Finder against the media folder: a saved bitmap is listed before an older file and can be
 * deleted once, and isImage accepts names by their last extension, whatever its case.
 */
package ru.lordelio.funton.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

import ru.lordelio.funton.AppTestCase;

public class FinderTest extends AppTestCase {

    @Test
    public void savesListsNewestFirstAndDeletes() throws Exception {
        File old = new File(mediaFolder(), "old.jpg");
        old.createNewFile();
        old.setLastModified(1000L);

        // The new file gets the current time, so it lists before old.jpg, dated 1000 ms.
        assertTrue(Finder.saveBitmapToFile(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        ArrayList<String> files = Finder.getFiles();
        assertEquals(2, files.size());
        assertTrue(files.get(0).matches(".*/FunTon/Barack\\d+\\.png"));
        assertEquals(old.getPath(), files.get(1));

        assertTrue(Finder.delete(files.get(0)));
        // A second delete of the same path returns false.
        assertFalse(Finder.delete(files.get(0)));
        assertEquals(1, Finder.getFiles().size());
    }

    @Test
    public void isImageByLowerCaseExtension() {
        assertTrue(Finder.isImage("a.JPG"));
        assertTrue(Finder.isImage("b.c.jpeg"));
        // Even a bare png passes while photo.png.txt fails, so only the end of the name counts.
        assertTrue(Finder.isImage("png"));
        assertFalse(Finder.isImage("clip.mp4"));
        assertFalse(Finder.isImage("photo.png.txt"));
    }
}
