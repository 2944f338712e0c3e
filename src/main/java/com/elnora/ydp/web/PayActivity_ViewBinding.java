/*
 * Connects a PayActivity to its layout. The constructor stores the web and camera container views
 * in the activity. It sends clicks on the show and hide buttons to one onViewClicked method
 * through debouncing listeners, and keeps those buttons so that unbind can detach the listeners.
 * unbind clears everything the constructor set and throws if called again.
 */
package com.elnora.ydp.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.ydp.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131296362;

  private View view2131296339;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing, and the quoted text names the field or method
    // in that error.
    target.mWebContainer = Utils.findRequiredView(source, R.id.web_container, "field 'mWebContainer'");
    target.mCameraContainer = Utils.findRequiredView(source, R.id.camera_container, "field 'mCameraContainer'");
    view = Utils.findRequiredView(source, R.id.bt_show, "method 'onViewClicked'");
    // Both buttons call the same handler, so onViewClicked must tell them apart by the view it
    // receives.
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_hide, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is cleared below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
    target.mCameraContainer = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
