/*
 * Pager adapter that shows one full-screen, center-cropped ImageView per path in a list it holds
 * by reference and exposes publicly. Each page's bitmap is decoded synchronously when the pager
 * calls instantiateItem, and the page view itself is the page object. removeView drops a path and
 * notifies the pager, which then calls getItemPosition for each live page, and that method
 * searches the path list for the page object.
 */
package ru.lordelio.funton.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class PageAdapter extends PagerAdapter {

    Context context;
    public List<String> photos;

    public PageAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Tags the view with its path and turns any failure while decoding into a blank 10×10 bitmap
     * instead of an exception.
     */
    private ImageView newView(String filePath) {
        Log.i("DEV333 newView", filePath);
        ImageView image = new ImageView(context);
        image.setTag(filePath);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap b;
        try {
            // Every file is decoded as an image first, at the largest power-of-two reduction that
            // still covers the screen. For a ".mp4" suffix (case-sensitive) that result is replaced
            // with a video frame thumbnail.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight, without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            DisplayMetrics screen = context.getResources().getDisplayMetrics();
            options.inSampleSize = 1;
            // Doubles while a further halving still covers the screen in both axes. Example: a
            // 4320×7680 file on a 1080×1920 screen goes 1→2→4 and stops at 4, since 540 < 1080,
            // giving a 1080×1920 bitmap.
            while (options.outWidth / (options.inSampleSize * 2) >= screen.widthPixels
                    && options.outHeight / (options.inSampleSize * 2) >= screen.heightPixels)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            b = BitmapFactory.decodeFile(filePath, options);
            if (filePath.endsWith(".mp4")) b = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            // Any exception, including a decode failure, lands here, so the page still gets a
            // bitmap.
            b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        image.setImageBitmap(b);

        return image;
    }

    /**
     * Position indexes the shared path list, so an out-of-range value throws before the pager is
     * notified.
     */
    public void removeView(int position) {
        photos.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i("DEV333 instantiateItem", position+"");
        ImageView image = newView(photos.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return photos.contains(object) ? photos.indexOf(object) : POSITION_NONE;
    }

    public String getPath(int position)
    {
        return photos.get(position);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the ImageView it added.
        return view == object;
    }
}
