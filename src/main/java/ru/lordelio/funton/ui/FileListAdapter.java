package ru.lordelio.funton.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    private ArrayList<String> files;
    private CustomHorizontalList list;
    private Context context;

    FileListAdapter(ArrayList<String> files, CustomHorizontalList list, Context context) {
        this.files = files;
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        final int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(5, 5, 5, 5);
        final ViewHolder holder = new ViewHolder(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.smoothScrollToPosition(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads asynchronously, decoded at 200x200 and centre-cropped, as ThumbAdapter does.
        Glide.with(context).load(files.get(position)).override(200, 200).centerCrop()
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
