/*
 * Connects an ImageDisplayActivity to its layout. The constructor finds the zoom image view, which
 * it stores in the activity. It also finds two save controls and sends clicks on either one to the
 * same onViewClicked method, using debouncing listeners that ignore rapid repeat clicks. unbind
 * undoes this and may be called only once per binding.
 */
package com.elnora.ydp.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.ydp.R;
import com.elnora.ydp.widget.ZoomImageView;

public class ImageDisplayActivity_ViewBinding implements Unbinder {
  private ImageDisplayActivity target;

  private View view2131296814;

  private View view2131296550;

  public ImageDisplayActivity_ViewBinding(ImageDisplayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDisplayActivity_ViewBinding(final ImageDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // binding in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'imageView'", ZoomImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener later.
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageDisplayActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
