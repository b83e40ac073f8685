/*
 * Shows the saved images as a full-screen page pager with a horizontal thumbnail strip below, and
 * keeps the two on the same index in both directions. The path list comes from Finder.getFiles,
 * and both adapters are built from that same list, so a position means the same file in either
 * widget. Choosing a page scrolls the strip, and when the strip comes to rest, its snapped item
 * sets the page. Back, share and delete icons act when a touch on them is released, and share and
 * delete work on the current page's path.
 */
package ru.lordelio.funton.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Optional;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

import net.bplaced.greench.customlist.CustomHorizontalList;

import ru.lordelio.funton.R;
import ru.lordelio.funton.adapter.PageAdapter;
import ru.lordelio.funton.utils.Finder;

public class GalleryActivity extends AppCompatActivity implements
        DiscreteScrollView.OnItemChangedListener {

    /**
     * Set only when files were found; onShare and onRemove look up paths in it by the pager's
     * current position.
     */
    PageAdapter pageAdapter;

    @BindView(R.id.gallery_list_page)
    ViewPager pagePager;

    @BindView(R.id.horizontal_list2)
    CustomHorizontalList scrollView;

    /**
     * Built on the same list as pageAdapter, so when an item is removed at a position, both
     * adapters must be told.
     */
    FileListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_layout);

        ButterKnife.bind(this);

        // Paths come newest first; an empty list means the folder held nothing or could not be
        // listed.
        final ArrayList<String> files = Finder.getFiles();

        // With no files, the bound layout is replaced by a message, and no adapters or listeners
        // are set up.
        if(files != null && files.size() < 1){
            setEmpty();
        }else {

            pageAdapter = new PageAdapter(this, files);
            pagePager.setAdapter(pageAdapter);
            pagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the strip to the page's index so that both widgets show the same file.
                    scrollView.smoothScrollToPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            adapter = new FileListAdapter(files, scrollView, this);
            scrollView.setAdapter(adapter);
            scrollView.setHasFixedSize(true);

            // The strip syncs only when scrolling stops, so the pager changes once per fling
            // rather than for every thumbnail passed.
            scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The snap helper returns the view centred after snapping, and its layout
                        // position is the index passed to the pager.
                        View centerView = scrollView.getSnapHelper().findSnapView(scrollView.getLayoutManager());
                        assert centerView != null;
                        int pos = scrollView.getLayoutManager().getPosition(centerView);
                        onItemChanged(pos);
                    }
                }
            });
        }
    }

    private void onItemChanged(int item){

        pagePager.setCurrentItem(item);
    }

    /**
     * DiscreteScrollView callback that sends the new adapter position through the same page
     * change.
     */
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        onItemChanged(adapterPosition);
    }

    /**
     * Every exit, including the back icon and the back key, goes through here so that the
     * slide-out animation plays; overridePendingTransition must come after finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so that the back key uses the same exit animation.
        finish();
    }

    /**
     * Replaces the whole content view with a centred message, so the pager and strip are no longer
     * on screen.
     */
    private void setEmpty(){
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lP.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lP);
        textView.setText(getString(R.string.gallery_text_empty));
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));

        setContentView(textView);
        Log.i("DEV", "Не найдено файлов!");
    }

    @OnTouch({R.id.buttonBackGallery, R.id.buttonShareGallery, R.id.remove})
    @Optional
    public boolean onTouch(View v, MotionEvent event) {
        // Down and up return true so that the rest of the gesture keeps arriving; any other
        // action, such as a move or cancel, returns false.
        boolean callParent = true;
        // Each icon's tag ("back", "share" or "remove") decides both its pressed tint and its
        // action.
        String tag = v.getTag().toString();
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            final ImageView imageView = (ImageView)v;
            // Only the delete icon is tinted while pressed.
            if(tag.equals("remove")) imageView.setColorFilter(ContextCompat.getColor(this, R.color.red));
        }else
        if(event.getAction() == MotionEvent.ACTION_UP){
            final ImageView imageView = (ImageView)v;
            // The tint is cleared on release for every icon, whether or not the release lands
            // inside the bounds.
            imageView.setColorFilter(null);
            final int topParam = imageView.getPaddingTop();
            final int rightParam = imageView.getPaddingRight();
            final int maxTopParam = topParam + imageView.getMaxHeight();
            final int maxRightParam = rightParam + imageView.getMaxWidth();

            // Act only when the touch is released inside the icon's area
            if (event.getX() > topParam && event.getX() < maxTopParam &&
                    event.getY() > rightParam && event.getY() < maxRightParam) {

                // A tag that matches no case does nothing.
                switch (tag) {
                    case "back":
                        onBackPressed();
                        break;
                    case "share":
                        onShare();
                        break;
                    case "remove":
                        onRemove();
                        break;
                }
            }
        }else {
            callParent = false;
        }
        return callParent;
    }

    public void onShare(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pageAdapter.getPath(pagePager.getCurrentItem())));
        startActivity(Intent.createChooser(intent, getString(R.string.share_choose)));
    }

    /**
     * Asks for confirmation before the current page's file is deleted.
     */
    public void onRemove(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Удаление изображения");
        builder.setMessage(getString(R.string.gallery_remove_title));

        builder.setPositiveButton("ОК", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The position is read when the user confirms, not when the dialog opened.
                final int pos = pagePager.getCurrentItem();
                // The views change only if the file was really deleted, so the lists never drop a
                // file that is still on disk.
                if(Finder.delete(pageAdapter.getPath(pos))){

                    pageAdapter.removeView(pos);
                    // The strip holds the same list, which removeView has already shortened.
                    adapter.notifyItemRemoved(pos);

                    Toast.makeText(GalleryActivity.this, "Изображение удалено!", Toast.LENGTH_SHORT).show();

                }else
                    Toast.makeText(GalleryActivity.this, "Не удалось удалить", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.cancel();
            }
        });

        builder.show();
    }
}
