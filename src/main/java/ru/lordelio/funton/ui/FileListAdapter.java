/*
 * Feeds the gallery's thumbnail strip: each row is an 80 dp square image from
 * MyFiltersListAdapter.newItem, filled by Glide with the path at the same index of files, so the
 * row count always follows that list's size.
 */
package ru.lordelio.funton.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.bplaced.greench.customlist.CustomHorizontalList;

/**
 * The gallery's thumbnail strip. It holds the very list that the PageAdapter holds, so a page and
 * its thumbnail share one index. A tap scrolls the thumbnail to the centre, where the strip's
 * scroll listener moves the pager.
 */
class FileListAdapter extends RecyclerView.Adapter<MyFiltersListAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied, so removals made through the other holder of the list show
     * here once this adapter is notified.
     */
    private ArrayList<String> files;
    private CustomHorizontalList list;
    private Context context;

    FileListAdapter(ArrayList<String> files, CustomHorizontalList list, Context context) {
        this.files = files;
        this.list = list;
        this.context = context;
    }

    @Override
    public MyFiltersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener newItem adds scrolls the tapped thumbnail to this strip's centre; 80
        // dp makes these larger than the mask strip's 64 dp items.
        ImageView image = MyFiltersListAdapter.newItem(context, list, 80);
        // Padding is in raw pixels, so the 5 px gap does not grow with screen density.
        image.setPadding(5, 5, 5, 5);
        return new MyFiltersListAdapter.ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(MyFiltersListAdapter.ViewHolder holder, int position) {
        // Loads asynchronously, decoded at 200x200 and centre-cropped, as ThumbAdapter does.
        Glide.with(context).load(files.get(position)).override(200, 200).centerCrop()
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
