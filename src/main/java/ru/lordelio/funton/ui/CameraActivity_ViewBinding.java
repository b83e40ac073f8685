/*
 * Connects CameraActivity's annotated fields and click handlers to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id under a root view, assigns it
 * to the activity's field, and installs listeners that forward clicks to onShoot, onChange,
 * onAbout, onGallery and onCameraSwap. The clicked views are kept in fields so that unbind can
 * remove those listeners and null every field, after which the binding cannot be used again.
 */
package ru.lordelio.funton.ui;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import net.bplaced.greench.customlist.CustomHorizontalList;

import ru.flightlabs.masks.camera.FastCameraView;
import ru.lordelio.funton.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Views with click listeners, kept only so that unbind can detach them.
   */
  private View viewCameraBtnShoot;

  private View viewCameraBtnChange;

  private View viewCameraBtnAbout;

  private View viewCameraBtnGallery;

  private View viewCameraBtnCamera;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type. The quoted
    // text names the field or method in that error.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.fd_fase_surface_view, "field 'cameraView'", FastCameraView.class);
    target.gLSurfaceView = Utils.findRequiredViewAsType(source, R.id.fd_glsurface, "field 'gLSurfaceView'", GLSurfaceView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.camera_frame, "field 'frame'", RelativeLayout.class);
    target._list_filters = Utils.findRequiredViewAsType(source, R.id.horizontal_list, "field '_list_filters'", CustomHorizontalList.class);
    target._list_titles = Utils.findRequiredViewAsType(source, R.id.horizontal_list_title, "field '_list_titles'", DiscreteScrollView.class);
    // The shoot button is both a field and a click target, so it is found once, cast into
    // btnShoot, and then given its listener.
    view = Utils.findRequiredView(source, R.id.camera_btn_shoot, "field 'btnShoot' and method 'onShoot'");
    target.btnShoot = Utils.castView(view, R.id.camera_btn_shoot, "field 'btnShoot'", LinearLayout.class);
    viewCameraBtnShoot = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast double
    // tap does not reach onShoot twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoot(p0);
      }
    });
    target.sonShoot = Utils.findRequiredViewAsType(source, R.id.son_btn_shoot, "field 'sonShoot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera_btn_change, "field 'btnChange' and method 'onChange'");
    target.btnChange = Utils.castView(view, R.id.camera_btn_change, "field 'btnChange'", ImageView.class);
    viewCameraBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange(p0);
      }
    });
    target.camera_timer = Utils.findRequiredViewAsType(source, R.id.camera_timer, "field 'camera_timer'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.son_progress, "field 'progressBar'", ProgressBar.class);
    // About, gallery and camera swap are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.camera_btn_about, "method 'onAbout'");
    viewCameraBtnAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn_gallery, "method 'onGallery'");
    viewCameraBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn_camera, "method 'onCameraSwap'");
    viewCameraBtnCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraSwap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops the references between the views and the
    // activity in both directions.
    target.cameraView = null;
    target.gLSurfaceView = null;
    target.frame = null;
    target._list_filters = null;
    target._list_titles = null;
    target.btnShoot = null;
    target.sonShoot = null;
    target.btnChange = null;
    target.camera_timer = null;
    target.progressBar = null;

    viewCameraBtnShoot.setOnClickListener(null);
    viewCameraBtnShoot = null;
    viewCameraBtnChange.setOnClickListener(null);
    viewCameraBtnChange = null;
    viewCameraBtnAbout.setOnClickListener(null);
    viewCameraBtnAbout = null;
    viewCameraBtnGallery.setOnClickListener(null);
    viewCameraBtnGallery = null;
    viewCameraBtnCamera.setOnClickListener(null);
    viewCameraBtnCamera = null;
  }
}
