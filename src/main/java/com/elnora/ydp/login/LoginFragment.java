/*
 * Runs the password login screen. init reads the bound view fields directly, so it needs them
 * already set. It wires a helper that ties btLogin to the account and password fields, fills the
 * account from MMKV, and builds the agreement text with two tappable titles. Taps go to
 * onViewClicked, which either loads a new image code through the host activity, flips the saved
 * agreement flag, or checks the inputs and hands a parameter map to the host's login. The
 * agreement image's selected state comes from the IS_PRIVACY_SELECTED key and must be set before
 * login sends anything. A keyboard helper lives from init until onDestroyView.
 */
package com.elnora.ydp.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.ckr.common.util.EditUtil;
import com.ckr.common.util.InputTextHelper;
import com.ckr.common.util.MMKVHelper;
import com.ckr.common.util.ToastUtil;
import com.ckr.common.widget.CheckableImageButton;
import com.ckr.network.entity.LoginResult;
import com.ckr.network.util.JacksonEngine;
import com.elnora.ydp.AppActivity;
import com.elnora.ydp.AppFragment;
import com.elnora.ydp.R;
import com.elnora.ydp.util.Constant;
import com.elnora.ydp.util.FitsKeyboard;
import com.elnora.ydp.web.PrivacyAndServiceActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends AppFragment {

    /**
     * These fields are filled by LoginFragment_ViewBinding and set back to null by its unbind, so
     * they can only be used between those two calls.
     */
    View rootView;
    EditText etAccount;
    EditText etPassword;
    EditText etVerifyCode;
    AppCompatButton btLogin;
    ImageView ivCode;
    View verifyCodeGroup;
    CheckableImageButton btEye;
    ImageView ivAgreePolicy;
    TextView tvIAgreePolicy;

    /**
     * Host activity, or null when the attached context is not an AppActivity; every use below
     * checks for null before calling it.
     */
    private LoginActivity mActivity;

    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            mActivity = (LoginActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init() {
        fitsKeyboard();
        // btLogin is registered as the main view, and onInputChange reports true only when both
        // the account and password fields hold text. The verify-code field is not watched, so its
        // emptiness is checked only when login is clicked.
        InputTextHelper.with(getActivity())
                .addView(etAccount)
                .addView(etPassword)
                .setMain(btLogin)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        return etAccount.getText().toString().length() > 0 &&
                                etPassword.getText().toString().length() > 0;
                    }
                })
                .build();

        btEye.setOnClickListener(view -> EditUtil.passwordVisibilityToggleRequested(btEye, etPassword, false));
        // The stored login result fills in the user name first. A non-empty saved phone number
        // then overwrites it, so the phone wins when both exist.
        LoginResult loginResult = JacksonEngine.fromJson(MMKVHelper.getString("loginResult", null), LoginResult.class);
        if (loginResult != null) {
            etAccount.setText(loginResult.getUserName());
        }
        String loginPhone = MMKVHelper.getString("loginPhone", null);
        if (!TextUtils.isEmpty(loginPhone)) {
            etAccount.setText(loginPhone);
        }

        // setAgreePolicy(false) only shows the saved choice and does not flip it.
        initAgreePolicyText();
        setAgreePolicy(false);
    }

    /**
     * Precondition: msg_policy must contain both bracketed titles, otherwise indexOf returns -1
     * and setSpan gets a negative start. Example: if the service title starts at index 4, it is
     * six characters long, so sEnd is 10 and both spans cover 4 to 10. Each title gets a ClickSpan
     * for the tap and a ForegroundColorSpan for the color.
     */
    private void initAgreePolicyText() {
        String urlService = Constant.APP_SERVICE_URL;
        String urlPrivacy = Constant.APP_PRIVACY;
        int textColor = ContextCompat.getColor(requireContext(), R.color.brand_login_theme);
        String policy = getString(R.string.msg_policy);
        int sStart = policy.indexOf("《服务协议》");
        int sEnd = sStart + "《服务协议》".length();
        int pStart = policy.indexOf("《隐私政策》");
        int pEnd = pStart + "《隐私政策》".length();
        SpannableString ss = new SpannableString(policy);
        ss.setSpan(new ClickSpan(urlService), sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor), sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickSpan(urlPrivacy), pStart, pEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor), pStart, pEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIAgreePolicy.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvIAgreePolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private FitsKeyboard mFitsKeyboard;
    /**
     * Needs an attached activity, because it reads getActivity().getWindow().
     */
    private void fitsKeyboard() {
        mFitsKeyboard = new FitsKeyboard(rootView, getActivity().getWindow(), getResources()
                .getDimensionPixelOffset(R.dimen.common_dp_10));
        mFitsKeyboard.enable();
    }
    /**
     * Setting the field to null turns a second call into a no-op, so cancel runs at most once for
     * each helper created.
     */
    private void cancelKeyboardListener() {
        if (mFitsKeyboard != null) {
            mFitsKeyboard.cancel();
            mFitsKeyboard = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelKeyboardListener();
    }

    @OnClick({R.id.bt_login, R.id.iv_code, R.id.ll_agree_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // The verify-code group is made visible in setImageCode. While it is shown, an
                // empty code stops the login with a toast, and a filled one is sent with the
                // request.
                boolean verifyCode = false;
                if (verifyCodeGroup.getVisibility() == View.VISIBLE) {
                    verifyCode = true;
                    if (etVerifyCode.getText().toString().length() == 0) {
                        ToastUtil.toast(R.string.text_login_verify_code_hint);
                        return;
                    }
                }
                login(verifyCode);
                break;
            case R.id.iv_code:
                if (mActivity != null) {
                    mActivity.getImgVerifyCode();
                }
                break;
            case R.id.ll_agree_policy:
                setAgreePolicy(true);
                break;
        }
    }

    /**
     * With click false, the saved flag is only displayed. With click true, it is flipped and
     * written back first. QuickLoginFragment uses the same key, so both screens see one shared
     * choice. login checks the selected state set here.
     */
    private void setAgreePolicy(boolean click) {
        boolean selected = MMKVHelper.getBoolean("IS_PRIVACY_SELECTED", false);
        if (click) {
            selected = !selected;
            MMKVHelper.putBoolean("IS_PRIVACY_SELECTED", selected);
        }
        ivAgreePolicy.setSelected(selected);
        selectAgreePolicyIcon(selected);
    }

    /**
     * Swaps both the drawable and its tint: selected uses the button color and unselected uses the
     * theme color.
     */
    private void selectAgreePolicyIcon(boolean selected) {
        int id;
        int color;
        if (selected) {
            id = R.drawable.icon_agree_policy_selected;
            color = ContextCompat.getColor(requireContext(), R.color.brand_login_button);
        } else {
            id = R.drawable.icon_agree_policy_unselected;
            color = ContextCompat.getColor(requireContext(), R.color.brand_login_theme);
        }
        ivAgreePolicy.setImageResource(id);
        ivAgreePolicy.setColorFilter(color);
    }

    /**
     * The null checks keep this harmless after unbind has cleared the view fields. Showing the
     * group here is what makes the login click require and send a verify code.
     */
    public void setImageCode(Bitmap bitmap) {
        if (verifyCodeGroup != null && verifyCodeGroup.getVisibility() != View.VISIBLE) {
            verifyCodeGroup.setVisibility(View.VISIBLE);
        }
        if (ivCode != null) {
            ivCode.setImageBitmap(bitmap);
        }
    }

    /**
     * Stops with a toast until the agreement image is selected. The map carries the credentials
     * plus fixed flags; loginType is 1 here and 2 in QuickLoginFragment. verifyCode is added only
     * when the caller found the code group visible. Nothing is sent when mActivity is null.
     */
    private void login(boolean verifyCode) {
        if (!ivAgreePolicy.isSelected()) {
            ToastUtil.toast(R.string.please_agree_policy);
            return;
        }
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        if (mActivity != null) {
            Map<String, Object> map = new HashMap<>(3);
            map.put("userName", account);
            map.put("password", password);
            map.put("specialApp", true);
            map.put("tenantId", "3403415");
            map.put("loginServerType", 2);
            map.put("loginType", 1);
            map.put("loginPoint", "HYBRID_POINT");
            if (verifyCode) {
                map.put("verifyCode", etVerifyCode.getText().toString());
            }
            mActivity.login(map);
        }
    }


    /**
     * Opens its URL in PrivacyAndServiceActivity. updateDrawState skips the superclass call, so
     * only the underline is removed and the color comes from the ForegroundColorSpan set beside
     * it.
     */
    private class ClickSpan extends ClickableSpan {
        //设置需要跳转的url
        private String mUrl;

        ClickSpan(String link) {
            mUrl = link;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //去除连接下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            PrivacyAndServiceActivity.start(LoginFragment.this.getActivity(), mUrl);
        }
    }
}
