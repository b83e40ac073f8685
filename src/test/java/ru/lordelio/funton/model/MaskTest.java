/*
 * Checks Mask's built-in data: 32 masks from mask_1 to mask_32 with no file, six categories whose
 * first masks sit at fixed indexes, and masks built from file paths.
 */
package ru.lordelio.funton.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import ru.lordelio.funton.R;

public class MaskTest {

    /**
     * Reads the field name by reflection; each category title is compared against it in upper
     * case.
     */
    private static String nameOf(Mask mask) {
        return ReflectionHelpers.getField(mask, "name");
    }

    @Test
    public void dataIsGroupedInCategoryOrder() {
        ArrayList<Mask> masks = Mask.getData();
        assertEquals(32, masks.size());
        assertEquals(R.drawable.mask_1, masks.get(0).getImage());
        assertEquals(R.drawable.mask_32, masks.get(31).getImage());
        assertNull(masks.get(0).getFile());

        // Each category starts where CameraActivity's ranges say, named in upper case by its masks.
        int[] firsts = {0, 3, 16, 18, 22, 27};
        ArrayList<String> categories = Mask.getCategoryData();
        assertEquals(firsts.length, categories.size());
        for (int i = 0; i < firsts.length; i++) {
            assertEquals(categories.get(i), nameOf(masks.get(firsts[i])).toUpperCase());
            // The mask just before each first one has another name, so no category starts earlier
            // than its index.
            if (i > 0) assertNotEquals(nameOf(masks.get(firsts[i] - 1)), nameOf(masks.get(firsts[i])));
        }

        ArrayList<Mask> files = Mask.getDataFromFiles(new ArrayList<>(Arrays.asList("/a.png", "/b.png")));
        // A mask made from a file keeps its path and has image id 0.
        assertEquals("/b.png", files.get(1).getFile());
        assertEquals(0, files.get(1).getImage());
    }
}
