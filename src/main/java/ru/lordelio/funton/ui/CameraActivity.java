/*
 * Runs the camera screen: a camera view with an OpenGL mask renderer drawn over it, two linked
 * horizontal lists for choosing masks and their groups, and a shoot button that takes photos or
 * records video. The shoot button's tag holds the capture state ("shoot", "stop" or "progress")
 * and the change button's tag holds the mode, and the click handlers read these tags before
 * acting. Scrolling the mask list stores the centred position in Static.newIndexEye and moves the
 * group titles, and choosing a title scrolls the masks to that group's first item. Photo requests
 * go through Static.makePhoto and end in the renderer's photoSaved callback, which unlocks the
 * button and opens the gallery.
 */
package ru.lordelio.funton.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.bplaced.greench.customlist.CustomHorizontalList;

import ru.flightlabs.commonlib.Settings;
import ru.flightlabs.masks.Initializer;
import ru.flightlabs.masks.Static;
import ru.flightlabs.masks.camera.FastCameraView;
import ru.flightlabs.masks.renderer.MaskRenderer;
import ru.flightlabs.masks.renderer.ShaderEffectMask;
import ru.flightlabs.masks.utils.PhotoMaker;
import ru.lordelio.funton.R;
import ru.lordelio.funton.utils.Finder;

/**
 * Serves as the renderer's callback for saved photos and as the title list's listener for changes
 * of the centred title.
 */
public class CameraActivity extends AppCompatActivity implements MaskRenderer.Callback, DiscreteScrollView.OnItemChangedListener<TitleAdapter.ViewHolder>{

    @BindView(R.id.fd_fase_surface_view)
    FastCameraView cameraView;
    @BindView(R.id.fd_glsurface)
    GLSurfaceView gLSurfaceView;
    @BindView(R.id.camera_frame)
    RelativeLayout frame;
    @BindView(R.id.horizontal_list)
    CustomHorizontalList _list_filters;
    @BindView(R.id.horizontal_list_title)
    DiscreteScrollView _list_titles;
    @BindView(R.id.camera_btn_shoot)
    LinearLayout btnShoot;
    @BindView(R.id.son_btn_shoot)
    ImageView sonShoot;
    @BindView(R.id.camera_btn_change)
    ImageView btnChange;
    @BindView(R.id.camera_timer)
    TextView camera_timer;
    @BindView(R.id.son_progress)
    ProgressBar progressBar;


    MyFiltersListAdapter _adapter;
    /**
     * Created in onCreate; startCapturing and stopCapturing on it bracket a video recording.
     */
    MaskRenderer meRender;

    /**
     * Created anew for each recording in onShoot, so it exists only once the shoot tag has become
     * "stop". onDestroy and the stop branch call cancel only in that state.
     */
    public Timer timer;

    /**
     * Elapsed recording time. The timer task advances it once a second, and it is reset to zero
     * when recording stops.
     */
    public int seconds = 0;
    public int minutes = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        ButterKnife.bind(this);

        // fill runs after ButterKnife.bind because it uses the bound lists.
        fill();

        // Requests an OpenGL ES 2.0 context with 8 bits each for red, green, blue and alpha, a
        // 16-bit depth buffer and no stencil.
        gLSurfaceView.setEGLContextClientVersion(2);
        gLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // A transparent surface format lets views behind the GL surface show through wherever the
        // renderer draws nothing.
        gLSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        meRender = new MaskRenderer(this, Initializer.compModel, new ShaderEffectMask(this), this);

        gLSurfaceView.setRenderer(meRender);
        // Redraws every frame without waiting for requestRender.
        gLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Hands the camera view's frameCamera to the renderer, which can only happen after both
        // have been created.
        meRender.frameCamera = cameraView.frameCamera;
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Settings.useLinear = true;
        Settings.useBroader = true;
        Settings.flagOrtho = true;
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen goes is stopped, and its timer with it.
        if (btnShoot.getTag().toString().equals("stop")) {
            meRender.stopCapturing();
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fills both lists. The title order and the mask order must match the position ranges in
     * scrollListenerFilters and onCurrentItemChanged.
     */
    private void fill() {
        // Set up data for title recyclerview
        List<String> stringList = new ArrayList<>();
        Collections.addAll(stringList, this.getResources().getStringArray(R.array.titles));
        _list_titles.setAdapter(new TitleAdapter(this, stringList));
        _list_titles.addOnItemChangedListener(this);
        // Starts on the first title. Each title change animates in 75 ms, and ScaleTransformer
        // scales the centred title up to 1.2 times.
        _list_titles.scrollToPosition(0);
        _list_titles.setItemTransitionTimeMillis(75);
        _list_titles.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1.2f)
                .build());


        // Set up data for filter recyclerview
        List<ListFilters> _list_items = new ArrayList<>();
        // A mask's position in this list is what the group ranges use, so inserting, removing or
        // reordering an entry shifts those ranges. For example, mask_4 sits at position 16, the
        // first of group 2.
        _list_items.add(new ListFilters("", R.drawable.mask_1));
        _list_items.add(new ListFilters("", R.drawable.mask_8));
        _list_items.add(new ListFilters("", R.drawable.mask_12));
        _list_items.add(new ListFilters("", R.drawable.mask_3));
        _list_items.add(new ListFilters("", R.drawable.mask_7));
        _list_items.add(new ListFilters("", R.drawable.mask_18));
        _list_items.add(new ListFilters("", R.drawable.mask_19));
        _list_items.add(new ListFilters("", R.drawable.mask_6));
        _list_items.add(new ListFilters("", R.drawable.mask_15));
        _list_items.add(new ListFilters("", R.drawable.mask_20));
        _list_items.add(new ListFilters("", R.drawable.mask_22));
        _list_items.add(new ListFilters("", R.drawable.mask_23));
        _list_items.add(new ListFilters("", R.drawable.mask_24));
        _list_items.add(new ListFilters("", R.drawable.mask_25));
        _list_items.add(new ListFilters("", R.drawable.mask_26));
        _list_items.add(new ListFilters("", R.drawable.mask_27));
        _list_items.add(new ListFilters("", R.drawable.mask_4));
        _list_items.add(new ListFilters("", R.drawable.mask_14));
        _list_items.add(new ListFilters("", R.drawable.mask_9_1));
        _list_items.add(new ListFilters("", R.drawable.mask_9_2));
        _list_items.add(new ListFilters("", R.drawable.mask_10));
        _list_items.add(new ListFilters("", R.drawable.mask_11));
        _list_items.add(new ListFilters("", R.drawable.mask_5));
        _list_items.add(new ListFilters("", R.drawable.mask_2));
        _list_items.add(new ListFilters("", R.drawable.mask_13));
        _list_items.add(new ListFilters("", R.drawable.mask_21));
        _list_items.add(new ListFilters("", R.drawable.mask_16));
        _list_items.add(new ListFilters("", R.drawable.mask_28));
        _list_items.add(new ListFilters("", R.drawable.mask_29));
        _list_items.add(new ListFilters("", R.drawable.mask_30));
        _list_items.add(new ListFilters("", R.drawable.mask_31));
        _list_items.add(new ListFilters("", R.drawable.mask_32));

        _adapter = new MyFiltersListAdapter(_list_items, _list_filters, this);
        _list_filters.setAdapter(_adapter);
        // The list's own size does not change with its content, which lets RecyclerView skip
        // relayout when the adapter changes.
        _list_filters.setHasFixedSize(true);
        scrollListenerFilters();
    }

    /**
     * Only the idle state is handled, so the group title follows the mask once scrolling has
     * settled rather than on every frame.
     */
    private void scrollListenerFilters() {
        _list_filters.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {

                    // After the list settles, the snap helper's snap view is the centred item, and
                    // its adapter position is the chosen mask.
                    final View centerView = _list_filters.getSnapHelper().findSnapView(_list_filters.getLayoutManager());
                    assert centerView != null;
                    int pos = _list_filters.getLayoutManager().getPosition(centerView);

                    // The mask position is published through the shared Static.newIndexEye before
                    // the title is updated.
                    Static.newIndexEye = pos;
                    // Positions map to six groups by range. For example, position 17 falls in 16
                    // to 17 and moves the titles to index 2, while position 5 falls in 3 to 15 and
                    // gives index 1.
                    if (pos <= 2) _list_titles.scrollToPosition(0);
                    if (pos >= 3 && pos <= 15) _list_titles.scrollToPosition(1);
                    if (pos >= 16 && pos <= 17) _list_titles.scrollToPosition(2);
                    if (pos >= 18 && pos <= 21) _list_titles.scrollToPosition(3);
                    if (pos >= 22 && pos <= 26) _list_titles.scrollToPosition(4);
                    if (pos >= 27 && pos <= 32) _list_titles.scrollToPosition(5);
                }
            }
        });
    }

    /**
     * Reverses the range mapping in scrollListenerFilters. Each title index scrolls the masks to
     * the first position of its range, so title 3 brings mask 18 into view; any other index does
     * nothing.
     */
    @Override public void onCurrentItemChanged(@Nullable TitleAdapter.ViewHolder holder, int adapterPosition) {
        switch (adapterPosition) {
            case 0: _list_filters.smoothScrollToPosition(0); break;
            case 1: _list_filters.smoothScrollToPosition(3); break;
            case 2: _list_filters.smoothScrollToPosition(16); break;
            case 3: _list_filters.smoothScrollToPosition(18); break;
            case 4: _list_filters.smoothScrollToPosition(22); break;
            case 5: _list_filters.smoothScrollToPosition(27); break;
        }
    }

    /**
     * Opens the about screen. The transition is set right after startActivity so that it applies
     * to that launch.
     */
    @OnClick(R.id.camera_btn_about)
    public void onAbout(View v){
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

    /**
     * Opens the gallery with the opposite slide. The view argument is not read, which is why
     * photoSaved and saveTask can pass null.
     */
    @OnClick(R.id.camera_btn_gallery)
    public void onGallery(View v){
        Intent intent = new Intent(this, GalleryActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_right, R.anim.out_left);
    }


    /**
     * The tags decide the path: a "progress" shoot button is locked, the change button's tag picks
     * photo or video, and in video mode the shoot tag toggles between starting and stopping a
     * recording.
     */
    @OnClick(R.id.camera_btn_shoot)
    public void onShoot(View v){
        // Ignore taps while a photo is being saved
        if (v.getTag().toString().equals("progress")) return;

        // To photo
        if (!btnChange.getTag().toString().equals("camera")) {
            // The photo is requested through the shared Static.makePhoto flag. The button stays
            // locked at "progress" with the spinner shown until photoSaved unlocks it.
            Static.makePhoto = true;
            btnShoot.setTag("progress");
            sonShoot.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // To video
        else {
            if (v.getTag().toString().equals("shoot")) {
                // The video file name is taken before capture starts. An IOException is printed,
                // and the button stays at "shoot".
                String path = PhotoMaker.getNewVideoFileName(getApplicationContext());
                try { meRender.startCapturing(path); } catch (IOException e) { e.printStackTrace(); return; }
                // The tag changes only after startCapturing succeeds, so the next tap takes the
                // stop branch only for a recording that actually started.
                v.setTag("stop");
                btnShoot.setBackgroundResource(R.drawable.ic_stop);
                sonShoot.setVisibility(View.GONE);
                btnChange.setVisibility(View.GONE);
                camera_timer.setVisibility(View.VISIBLE);
                // The Timer runs its task on a background thread, so each tick posts the label
                // update to the UI thread. A delay of 0 shows 00:00 at once, and it then ticks
                // every 1000 ms.
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, minutes 1 and seconds 5 shows "01:05", and minutes
                                // 10 shows "10:05". The counter is then advanced for the next tick.
                                String mm = (minutes < 10 ? "0" : "")+String.valueOf(minutes);
                                String str = mm+":"+String.valueOf(seconds);
                                if (seconds < 10) str = mm+":0"+String.valueOf(seconds);
                                camera_timer.setText(str);
                                // After 59 seconds are shown the counter reaches 60, wraps to 0
                                // and adds a minute, so the next tick shows the next minute with
                                // 00 seconds.
                                seconds++;
                                if (seconds == 60) {
                                    if (seconds < 10) str = "0"+String.valueOf(minutes)+":0"+String.valueOf(seconds);
                                    camera_timer.setText(str);
                                    seconds = 0;
                                    minutes++;
                                }
                            }
                        });
                    }
                }, 0, 1000);
            } else {
                // Stops the recording and its timer first, then resets the counters so the next
                // recording starts from 00:00, and restores the shoot, change and timer views.
                meRender.stopCapturing();
                timer.cancel();
                v.setTag("shoot");
                seconds = 0;
                minutes = 0;
                camera_timer.setText("00:00");
                btnShoot.setBackgroundResource(R.drawable.ic_bg);
                sonShoot.setVisibility(View.VISIBLE);
                btnChange.setVisibility(View.VISIBLE);
                camera_timer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps photo and video mode in two animation stages. It fades and slides out now, then swaps
     * the tag and icons and fades and slides back in once the fade-out ends.
     */
    @OnClick(R.id.camera_btn_change)
    public void onChange(View v){
        // Ignore taps while a photo is being saved
        if (btnShoot.getTag().toString().equals("progress")) return;

        // The tag is read before the swap and kept final, so the listener sees the mode being
        // left, not the new one.
        final String tag = v.getTag().toString();
        Animation anim_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        Animation anim_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation slide_out_left = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        Animation slide_in_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation slide_out_right = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        anim_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Leaving "video" enters the mode tagged "camera", which onShoot treats as video.
                // The change button then shows the camera icon and the shoot button the video
                // icon.
                if (tag.equals("video")) {
                    btnChange.setTag("camera");
                    btnChange.setImageResource(R.drawable.ic_little_camera);
                    sonShoot.setImageResource(R.drawable.btn_vid);
                } else {
                    btnChange.setTag("video");
                    btnChange.setImageResource(R.drawable.ic_little_video);
                    sonShoot.setImageResource(R.drawable.btn_cam);
                }
                btnChange.startAnimation(anim_in);
                // The slide directions pair up: leaving "camera" slides out left and back in from
                // the right, and any other tag slides out right and in from the left.
                if (tag.equals("camera")) sonShoot.startAnimation(slide_in_right);
                else sonShoot.startAnimation(slide_in_left);
            }
        });
        btnChange.startAnimation(anim_out);
        if (tag.equals("camera")) sonShoot.startAnimation(slide_out_left);
        else sonShoot.startAnimation(slide_out_right);

    }

    @OnClick(R.id.camera_btn_camera)
    public void onCameraSwap(View v){
        cameraView.swapCamera();
    }

    @Override
    public void photoSaved() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnShoot.setTag("shoot");
                progressBar.setVisibility(View.GONE);
                sonShoot.setVisibility(View.VISIBLE);
            }
        });
        onGallery(null);
    }

    /**
     * Saves one bitmap to a file off the UI thread and locks the shoot button meanwhile. execute
     * must be given at least one Bitmap, since only params[0] is read.
     */
    private class saveTask extends AsyncTask<Bitmap,String,Boolean> {

        String oldTag;

        @Override
        protected void onPreExecute() {
            // The tag in force before the save is kept so that onPostExecute can return the button
            // to exactly that state.
            oldTag = btnShoot.getTag().toString();
            btnShoot.setTag("progress");
            sonShoot.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override protected void onPostExecute(Boolean res) {
            // A true result opens the gallery and false shows a short error toast; either way the
            // button is unlocked.
            if (res) onGallery(null);
            else Toast.makeText(CameraActivity.this, "Ошибка! Не удалось сохранить изображение!", Toast.LENGTH_SHORT).show();
            btnShoot.setTag(oldTag);
            progressBar.setVisibility(View.GONE);
            sonShoot.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            return Finder.saveBitmapToFile(params[0]);
        }
    }
}
