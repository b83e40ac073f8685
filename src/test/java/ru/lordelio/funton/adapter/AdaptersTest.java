/*
 * Checks ThumbAdapter's highlighting and its add and remove by index, and that PageAdapter edits
 * the list it was given instead of a copy.
 */
package ru.lordelio.funton.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.lordelio.funton.AppTestCase;
import ru.lordelio.funton.R;

public class AdaptersTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void thumbnailsHighlightCurrentAndChange() {
        ThumbAdapter thumbs = new ThumbAdapter(context, new ArrayList<>(Arrays.asList("/a.png", "/b.png")));
        assertEquals(2, thumbs.getCount());

        // With item 1 current, only it gets the 6 px border in colorPrimary; item 0 keeps a 3 px
        // border and 5 px padding.
        thumbs.setCurrent(1);
        RoundedImageView first = (RoundedImageView) thumbs.data.get(0);
        RoundedImageView second = (RoundedImageView) thumbs.data.get(1);
        assertEquals(6f, second.getBorderWidth(), 0f);
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), second.getBorderColor());
        assertEquals(3f, first.getBorderWidth(), 0f);
        assertEquals(5, first.getPaddingLeft());

        View added = new View(context);
        added.setTag("/c.png");
        // The added view's tag is its path; inserted at 0 it gives c, a, b, so removing index 1
        // drops a and leaves c, b.
        thumbs.addView(added, 0);
        assertEquals("/c.png", thumbs.getPath(0));
        thumbs.removeView(1);
        assertEquals(2, thumbs.getCount());
        assertEquals("/b.png", thumbs.getPath(1));
    }

    @Test
    public void pagesShareTheCallersList() {
        ArrayList<String> files = new ArrayList<>(Arrays.asList("/a.png", "/b.png"));
        PageAdapter pages = new PageAdapter(context, files);
        // Removing page 0 shrinks the caller's files too, showing the list is shared.
        pages.removeView(0);
        assertEquals(1, files.size());
        assertEquals(1, pages.getCount());
        assertEquals("/b.png", pages.getPath(0));
    }
}
