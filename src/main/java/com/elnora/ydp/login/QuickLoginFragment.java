/*
 * Runs the SMS-code login screen. init wires a helper that ties btLogin to the phone and code
 * fields, fills the phone from a stored login result, and builds the same agreement text as
 * LoginFragment, but its links open in WebActivity. Taps reach onViewClicked, which does one of
 * three things: asks the host activity for a code after an 11-character check, flips the saved
 * agreement flag, or sends a code login. The agreement flag uses the same IS_PRIVACY_SELECTED key
 * as LoginFragment and must be selected before login sends anything. A keyboard helper runs from
 * init until onDestroyView.
 */
package com.elnora.ydp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.ckr.common.util.InputTextHelper;
import com.ckr.common.util.MMKVHelper;
import com.ckr.common.util.ToastUtil;
import com.ckr.common.widget.CountdownView;
import com.ckr.network.entity.LoginResult;
import com.ckr.network.util.JacksonEngine;
import com.elnora.ydp.AppActivity;
import com.elnora.ydp.AppFragment;
import com.elnora.ydp.R;
import com.elnora.ydp.util.Constant;
import com.elnora.ydp.util.FitsKeyboard;
import com.elnora.ydp.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginFragment extends AppFragment {

    private static final String TAG = "QuickLoginFragment";

    /**
     * Filled by QuickLoginFragment_ViewBinding and set to null by its unbind.
     */
    View rootView;
    EditText etAccount;
    EditText etVerifyCode;
    AppCompatButton btLogin;
    CountdownView btVerifyCode;
    ImageView ivAgreePolicy;
    TextView tvIAgreePolicy;

    /**
     * Null when the attached context is not an AppActivity; login and getVerifyCode check for null
     * before using it.
     */
    private LoginActivity mActivity;

    public static QuickLoginFragment newInstance() {
        Bundle bundle = new Bundle();
        QuickLoginFragment fragment = new QuickLoginFragment();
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
        return R.layout.fragment_login_quick;
    }

    @Override
    protected void init() {
        fitsKeyboard();
        // btLogin is registered as the main view, and onInputChange reports true only when both
        // the phone and code fields hold text.
        InputTextHelper.with(getActivity())
                .addView(etAccount)
                .addView(etVerifyCode)
                .setMain(btLogin)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        return etAccount.getText().toString().length() > 0 &&
                                etVerifyCode.getText().toString().length() > 0;
                    }
                })
                .build();

        // This screen fills in the phone from the stored result rather than the user name, and
        // does not read the loginPhone key.
        LoginResult loginResult = JacksonEngine.fromJson(MMKVHelper.getString("loginResult", null), LoginResult.class);
        if (loginResult != null) {
            etAccount.setText(loginResult.getPhone());
        }

        initAgreePolicyText();
        setAgreePolicy(false);

    }

    /**
     * Same precondition as in LoginFragment: msg_policy must contain both bracketed titles, or
     * indexOf returns -1 and setSpan gets a negative start.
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
        tvIAgreePolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private FitsKeyboard mFitsKeyboard;
    private void fitsKeyboard() {
        // This FitsKeyboard is built without the pixel offset that LoginFragment passes. It still
        // needs an attached activity for the window.
        mFitsKeyboard = new FitsKeyboard(rootView, getActivity().getWindow());
        mFitsKeyboard.enable();
    }
    /**
     * Setting the field to null makes a repeated call do nothing.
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

    @OnClick({R.id.bt_login, R.id.bt_verify_code, R.id.ll_agree_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.bt_verify_code:
                // Only the length is checked. On rejection the countdown button is reset and no
                // code is requested.
                if (etAccount.getText().toString().length() != 11) {
                    btVerifyCode.resetState();
                    ToastUtil.toast(R.string.error_phone_input);
                    return;
                }
                getVerifyCode();
                break;
            case R.id.ll_agree_policy:
                setAgreePolicy(true);
                break;
        }
    }

    /**
     * Reads and writes the same key as LoginFragment. With click true it flips and saves the
     * value; otherwise it only shows it.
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
     * The selected icon gets the button color and the unselected one gets the theme color.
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
     * Stops with a toast until the agreement image is selected. The code goes under activeCode and
     * loginType is 2; the other fixed entries match LoginFragment's. Nothing is sent when
     * mActivity is null.
     */
    private void login() {
        if (!ivAgreePolicy.isSelected()) {
            ToastUtil.toast(R.string.please_agree_policy);
            return;
        }
        String account = etAccount.getText().toString();
        String code = etVerifyCode.getText().toString();
        if (mActivity != null) {
            Map<String, Object> map = new HashMap<>(3);
            map.put("userName", account);
            map.put("activeCode", code);
            map.put("specialApp", true);
            map.put("tenantId", "3403415");
            map.put("loginType", 2);
            map.put("loginServerType", 2);
            map.put("loginPoint", "HYBRID_POINT");
            mActivity.login(map);
        }
    }

    /**
     * Passes the raw field text. The only check is the length test in onViewClicked, which runs
     * before this.
     */
    private void getVerifyCode() {
        String account = etAccount.getText().toString();
        if (mActivity != null) {
            mActivity.getVerifyCode(account);
        }
    }


    /**
     * Opens its URL in WebActivity with false as the last argument. Because updateDrawState skips
     * the superclass call, only the underline is removed and the color comes from the
     * ForegroundColorSpan.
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
            WebActivity.start(QuickLoginFragment.this.getActivity(), mUrl, false);
        }
    }

}
