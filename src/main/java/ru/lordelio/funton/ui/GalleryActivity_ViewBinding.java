/*
 * Binds a GalleryActivity to its views: the constructor fills pagePager and scrollView, then gives
 * each of the three icons it finds one shared touch listener that forwards to target.onTouch,
 * remembering each icon. unbind undoes this once by nulling the activity's fields and detaching
 * the listeners, and throws if called a second time.
 */
package ru.lordelio.funton.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.bplaced.greench.customlist.CustomHorizontalList;

import ru.lordelio.funton.R;

/**
 * Wires GalleryActivity's fields and touch handler to its layout views. The pager and the strip
 * are required; the three icons are optional, so a layout without them still binds.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * Each of these three is null when the layout lacks that view, and is kept only so unbind can
   * detach its listener.
   */
  private View viewButtonBackGallery;

  private View viewButtonShareGallery;

  private View viewRemove;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.pagePager = Utils.findRequiredViewAsType(source, R.id.gallery_list_page, "field 'pagePager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_list2, "field 'scrollView'", CustomHorizontalList.class);
    // One listener instance serves all three icons, handing target.onTouch the touched view and
    // event and returning its result, so onTouch decides whether the touch is consumed.
    View.OnTouchListener onTouch = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    };
    view = source.findViewById(R.id.buttonBackGallery);
    if (view != null) {
      viewButtonBackGallery = view;
      view.setOnTouchListener(onTouch);
    }
    view = source.findViewById(R.id.buttonShareGallery);
    if (view != null) {
      viewButtonShareGallery = view;
      view.setOnTouchListener(onTouch);
    }
    view = source.findViewById(R.id.remove);
    if (view != null) {
      viewRemove = view;
      view.setOnTouchListener(onTouch);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagePager = null;
    target.scrollView = null;

    if (viewButtonBackGallery != null) {
      viewButtonBackGallery.setOnTouchListener(null);
      viewButtonBackGallery = null;
    }
    if (viewButtonShareGallery != null) {
      viewButtonShareGallery.setOnTouchListener(null);
      viewButtonShareGallery = null;
    }
    if (viewRemove != null) {
      viewRemove.setOnTouchListener(null);
      viewRemove = null;
    }
  }
}
