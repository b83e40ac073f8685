/*
 * Pager of rounded thumbnails, with every view built up front in the constructor, tagged with its
 * path and filled by Glide at 200×200 center-crop. The same view objects are re-added by
 * instantiateItem and located again by getItemPosition, so list order decides page order.
 * setCurrent moves the highlight from the previous index to the new one.
 */
package ru.lordelio.funton.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import ru.lordelio.funton.R;

public class ThumbAdapter extends PagerAdapter {

    Context context;
    ArrayList<View> data;
    /**
     * Index of the highlighted thumbnail, starting at 0. With an empty list, setCurrent throws on
     * the first lookup.
     */
    int current = 0;

    public ThumbAdapter(Context context, ArrayList<String> filePaths) {
        this.context = context;
        data = initViews(filePaths);
    }

    private ArrayList<View> initViews(ArrayList<String> filePaths) {
        ArrayList<View> views = new ArrayList<>();
        for (String filePath: filePaths) {
            views.add(newView(filePath));
        }
        return views;
    }

    /**
     * The old view is restyled before the new one, so when both indexes are equal the highlight
     * (6px primary border, no padding) is applied last and wins.
     */
    public void setCurrent(int current) {
        RoundedImageView v1 = (RoundedImageView) data.get(this.current);
        RoundedImageView v2 = (RoundedImageView) data.get(current);

        v1.setBorderWidth(3f);
        v1.setBorderColor(ContextCompat.getColor(context, R.color.gray));
        v1.setPadding(5,5,5,5);

        this.current = current;
        v2.setPadding(0,0,0,0);
        v2.setBorderWidth(6f);
        v2.setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    private View newView(String filePath) {
        RoundedImageView view = new RoundedImageView(context);
        view.setTag(filePath);
        view.setBorderWidth(3f);
        view.setBorderColor(ContextCompat.getColor(context, R.color.gray));
        view.setCornerRadius(20f);
        view.setPadding(5,5,5,5);

        // The load runs asynchronously and Glide keeps its request under the tag id set at
        // startup, which is why the plain tag can hold the path that getPath reads.
        Glide.with(context).load(filePath).override(200, 200).centerCrop().into(view);

        return view;
    }

    public void addView(View view, int position) {
        data.add(position, view);
        notifyDataSetChanged();
    }

    public void removeView(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(data.get(position));
        return data.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Because data holds the views themselves, a kept view reports its new index, and a
        // removed one gets POSITION_NONE so the pager destroys it.
        return data.contains(object) ? data.indexOf(object) : POSITION_NONE;
    }

    public String getPath(int position) {
        // Reads back the path stored as the view's tag in newView.
        return data.get(position).getTag().toString();
    }

    @Override
    public int getCount() {
        // Returns 0 while data is still null during construction.
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
