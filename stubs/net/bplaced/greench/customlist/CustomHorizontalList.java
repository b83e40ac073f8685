/*
 * Stand-in for the outside list widget net.bplaced.greench.customlist, which no registry serves:
 * a horizontal RecyclerView whose snap helper centres an item.
 */
package net.bplaced.greench.customlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

public class CustomHorizontalList extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public CustomHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public SnapHelper getSnapHelper() {
        return snapHelper;
    }

    /**
     * Pads both ends by half the free width, so that the first and last items can be centred too,
     * and an item scrolled into view stands in the centre.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(0);
        int padding = child == null ? 0 : (getWidth() - child.getWidth()) / 2;
        if (padding != getPaddingLeft()) setPadding(padding, 0, padding, 0);
    }
}
