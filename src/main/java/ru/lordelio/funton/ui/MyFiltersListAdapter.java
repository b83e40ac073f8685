/*
 * Feeds the camera screen's mask strip, one square image per ListFilters entry showing its
 * drawable. newItem builds the item views of both this strip and FileListAdapter's strip, each
 * with a click listener that smooth-scrolls the clicked item to the centre of its own strip.
 */
package ru.lordelio.funton.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.bplaced.greench.customlist.CustomHorizontalList;

/**
 * The mask strip of the camera screen, one image a mask. A tap scrolls the tapped mask to the
 * centre, where the strip's scroll listener chooses it.
 */
class MyFiltersListAdapter extends RecyclerView.Adapter<MyFiltersListAdapter.ViewHolder> {

    private List<ListFilters> filters;
    private CustomHorizontalList list;
    private Context context;

    MyFiltersListAdapter(List<ListFilters> filters, CustomHorizontalList list, Context context) {
        this.filters = filters;
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(newItem(context, list, 64));
    }

    /**
     * A square image, size in dp, for a strip. A tap scrolls it to the strip's centre.
     */
    static ImageView newItem(Context context, final CustomHorizontalList list, int size) {
        ImageView image = new ImageView(context);
        // Converts dp to pixels and truncates, e.g. 64 dp at density 2.0 gives 128 px, and 80 dp
        // at 1.5 gives 120 px.
        final int pixels = (int) (size * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(pixels, pixels));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not fixed at creation, so it stays right
                // when a recycled view is bound to another item.
                list.smoothScrollToPosition(list.getChildAdapterPosition(v));
            }
        });
        return image;
    }

    /**
     * Casts itemView to ImageView, which holds because every holder here comes from newItem; the
     * image is the drawable id that get_id_img returns.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(filters.get(position).get_id_img());
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Wraps the item view only; both strip adapters share it and cast itemView back to ImageView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
