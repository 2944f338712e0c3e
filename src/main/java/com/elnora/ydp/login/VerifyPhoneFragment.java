/*
 * Phone verification form. The code button checks the phone number's length and asks the host to
 * send an SMS code; the next button sends the phone and the typed code to be checked. Input errors
 * show on the TextInputLayouts, and the host handles network results, switching to the password
 * screen on success.
 */
package com.elnora.ydp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.elnora.ydp.AppActivity;
import com.elnora.ydp.AppFragment;
import com.elnora.ydp.R;

/**
 * Phone verification screen.
 */
public class VerifyPhoneFragment extends AppFragment {

    TextInputLayout mPhoneLayout;
    TextInputLayout mVerifyCodeLayout;
    EditText etPhone;
    EditText etVerifyCode;

    private LoginActivity mActivity;

    public static VerifyPhoneFragment newInstance() {
        Bundle bundle = new Bundle();
        VerifyPhoneFragment fragment = new VerifyPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            // Kept for the requests below, which are skipped while it is null.
            mActivity = (LoginActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_phone;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.bt_next, R.id.bt_verify_code})
    public void onViewClicked(View view) {
        // Read for both buttons, since the next step sends the phone along with the code.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.bt_verify_code:
                // Only the length is checked: "139" fails, "13900000000" passes.
                if (phone.length() != 11) {
                    mPhoneLayout.setError(getString(R.string.error_phone_input));
                    return;
                }
                mPhoneLayout.setError(null);
                if (mActivity != null) {
                    mActivity.getVerifyCode(phone);
                }
                break;
            case R.id.bt_next:
                String code = etVerifyCode.getText().toString();
                // Only emptiness is checked here; the service decides whether the code is right.
                if (code.length() == 0) {
                    mVerifyCodeLayout.setError(getString(R.string.text_login_verify_code_hint));
                    return;
                }
                mVerifyCodeLayout.setError(null);
                if (mActivity != null) {
                    mActivity.checkVerifyCode(phone, code);
                }
                break;
        }
    }
}
