/*
 * Connects LoginFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's package-level fields. It routes clicks on the login button, the
 * image-code view and the agreement row to onViewClicked through debouncing listeners, which
 * filter rapid repeat clicks. The three clicked views are also kept here so unbind can detach
 * their listeners. unbind may run once; after it, the fragment's view fields are null.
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

import com.ckr.common.widget.CheckableImageButton;
import com.elnora.ydp.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  private View view2131296343;

  private View view2131296545;

  private View view2131296570;

  /**
   * findRequiredView and its typed variants fail at once if an id is missing from source or the
   * view has another type, so the layout must contain every id used here.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeGroup = Utils.findRequiredView(source, R.id.verifyCodeGroup, "field 'verifyCodeGroup'");
    target.btEye = Utils.findRequiredViewAsType(source, R.id.bt_eye, "field 'btEye'", CheckableImageButton.class);
    target.ivAgreePolicy = Utils.findRequiredViewAsType(source, R.id.iv_agree_policy, "field 'ivAgreePolicy'", ImageView.class);
    target.tvIAgreePolicy = Utils.findRequiredViewAsType(source, R.id.tv_i_agree_policy, "field 'tvIAgreePolicy'", TextView.class);
    // The agreement row gets only a click listener; the fragment keeps no field for it.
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
    // target is cleared before anything else, so a second call meets the IllegalStateException
    // instead of clearing the fields again.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etVerifyCode = null;
    target.btLogin = null;
    target.ivCode = null;
    target.verifyCodeGroup = null;
    target.btEye = null;
    target.ivAgreePolicy = null;
    target.tvIAgreePolicy = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which in turn
    // reference the fragment.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
