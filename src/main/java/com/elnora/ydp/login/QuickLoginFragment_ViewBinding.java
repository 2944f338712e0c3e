/*
 * Connects QuickLoginFragment to its layout. Each required view is looked up by id and stored in a
 * fragment field. Clicks on the login button, the countdown code button and the agreement row all
 * go to onViewClicked through debouncing listeners. The three clicked views are kept here so
 * unbind can remove their listeners. unbind clears every bound field and may be called only once.
 */
package com.elnora.ydp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ckr.common.widget.CountdownView;
import com.elnora.ydp.R;

public class QuickLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private QuickLoginFragment target;

  private View view2131296343;

  private View view2131296367;

  private View view2131296570;

  /**
   * A missing id or a view of the wrong type makes the lookup fail at once, so the layout must
   * contain every id used here.
   */
  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", AppCompatButton.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_code, "field 'btVerifyCode' and method 'onViewClicked'");
    // The code button is stored as a CountdownView because onViewClicked calls resetState on it
    // when the phone length check fails.
    target.btVerifyCode = Utils.castView(view, R.id.bt_verify_code, "field 'btVerifyCode'", CountdownView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAgreePolicy = Utils.findRequiredViewAsType(source, R.id.iv_agree_policy, "field 'ivAgreePolicy'", ImageView.class);
    target.tvIAgreePolicy = Utils.findRequiredViewAsType(source, R.id.tv_i_agree_policy, "field 'tvIAgreePolicy'", TextView.class);
    // The agreement row is bound for clicks only and has no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_agree_policy, "method 'onViewClicked'");
    view2131296570 = view;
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
    // target is cleared first, so a repeated call hits the IllegalStateException.
    QuickLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.etAccount = null;
    target.etVerifyCode = null;
    target.btLogin = null;
    target.btVerifyCode = null;
    target.ivAgreePolicy = null;
    target.tvIAgreePolicy = null;

    // Removing the listeners drops the anonymous listeners, which reference the fragment, from
    // views that may outlive it.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
