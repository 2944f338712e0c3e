/*
 * Binds VerifyPhoneFragment's two input layouts and two edit fields by id. Clicks on the next and
 * verify-code buttons go to its onViewClicked through debouncing listeners. Neither button is
 * stored as a fragment field; this class holds them only so unbind can remove their listeners.
 * unbind clears the fragment's four fields and may be called once.
 */
package com.elnora.ydp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.ydp.R;

public class VerifyPhoneFragment_ViewBinding implements Unbinder {
  private VerifyPhoneFragment target;

  private View view2131296347;

  private View view2131296367;

  /**
   * Each lookup fails at once if the id is missing from source or has the wrong type.
   */
  @UiThread
  public VerifyPhoneFragment_ViewBinding(final VerifyPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'mPhoneLayout'", TextInputLayout.class);
    target.mVerifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.tl_verify_code, "field 'mVerifyCodeLayout'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // Both buttons call the same handler with the clicked view, so onViewClicked has to tell them
    // apart by that view.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_code, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call meets the IllegalStateException.
    VerifyPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLayout = null;
    target.mVerifyCodeLayout = null;
    target.etPhone = null;
    target.etVerifyCode = null;

    // Removing the listeners stops these views from holding the listeners, which reference the
    // fragment.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
