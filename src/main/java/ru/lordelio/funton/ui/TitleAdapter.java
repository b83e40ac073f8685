/*
 * Feeds the camera screen's title strip: each row is a white, centred TextView 120 dp wide holding
 * the title at that position, so row count and order always follow the titles list.
 */
package ru.lordelio.funton.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Category titles of the camera screen, one text item a title. The position is the category
 * index.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {

    private Context context;
    private List<String> titles;

    public TitleAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        final float density = context.getResources().getDisplayMetrics().density;
        // 120 dp becomes whole pixels, e.g. 240 px at density 2.0 or 315 px at 2.625; the height
        // fills the strip.
        title.setLayoutParams(new RecyclerView.LayoutParams((int) (120 * density),
                ViewGroup.LayoutParams.MATCH_PARENT));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        return new ViewHolder(title);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so onBindViewHolder can set the text without casting itemView.
         */
        TextView title;

        ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
