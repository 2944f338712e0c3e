/*
 * End-to-end sign-in tests. An in-process SignInServer, started once for the class with a known
 * account, password and phone, answers the app's HTTP requests. Because requests run on worker
 * threads and their results come back through runOnUiThread, tests use waitFor before checking.
 * The tests cover password login, the captcha after a wrong password, SMS code login and phone
 * verification.
 */
package com.elnora.ydp;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import com.ckr.common.util.MMKVHelper;
import com.elnora.ydp.login.LoginActivity;
import com.elnora.ydp.login.LoginFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.SignInServer;

import static com.elnora.ydp.TestUtil.click;
import static com.elnora.ydp.TestUtil.shown;
import static com.elnora.ydp.TestUtil.start;
import static com.elnora.ydp.TestUtil.text;
import static com.elnora.ydp.TestUtil.type;
import static com.elnora.ydp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in against the stand-in service in stubs/, started in-process on Constant's port.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String PHONE = "13800000000";
    private static SignInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port must match Constant.BASE_URL, since the app builds every request URL from it.
        server = new SignInServer(8360, "demo", "123456", PHONE);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static LoginActivity startAgreed() {
        LoginActivity activity = start();
        click(activity, R.id.ll_agree_policy);
        return activity;
    }

    @Test
    public void passwordLoginStoresResultAndPrefillsAccount() throws Exception {
        LoginActivity activity = startAgreed();
        // Signing in with the phone still stores an account whose name is demo, so the next start
        // prefills demo.
        type(activity, R.id.et_account, PHONE);
        type(activity, R.id.et_password, "123456");
        click(activity, R.id.bt_login);
        // isFinishing becomes true only after the response arrives and the success callback
        // finishes the activity.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("demo", text(start(), R.id.et_account));
    }

    @Test
    public void wrongPasswordNeedsCaptcha() throws Exception {
        LoginActivity activity = startAgreed();
        type(activity, R.id.et_account, "demo");
        type(activity, R.id.et_password, "wrong");
        click(activity, R.id.bt_login);
        ImageView code = activity.findViewById(R.id.iv_code);
        // A wrong password gets the captcha code back, so the captcha image loads and the code
        // group shows.
        waitFor(() -> code.getDrawable() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verifyCodeGroup).getVisibility());

        type(activity, R.id.et_password, "123456");
        click(activity, R.id.bt_login);
        // With the captcha showing, an empty code stops the login locally with a toast.
        assertEquals(activity.getString(R.string.text_login_verify_code_hint), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_verify_code, server.captcha);
        click(activity, R.id.bt_login);
        waitFor(activity::isFinishing);
    }

    @Test
    public void codeLoginWithTheSentCode() throws Exception {
        LoginActivity activity = startAgreed();
        click(activity, R.id.tv_login_quick);
        // Ten digits fail the length check: an error toast, and the button stays enabled.
        type(activity, R.id.et_account, "1380000000");
        click(activity, R.id.bt_verify_code);
        assertEquals(activity.getString(R.string.error_phone_input), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.bt_verify_code).isEnabled());

        type(activity, R.id.et_account, PHONE);
        click(activity, R.id.bt_verify_code);
        // The button is disabled right after the click, as its countdown starts.
        assertFalse(activity.findViewById(R.id.bt_verify_code).isEnabled());
        // smsCodes holds each code the server sent, keyed by phone, so the test can type it.
        waitFor(() -> server.smsCodes.containsKey(PHONE));
        type(activity, R.id.et_verify_code, server.smsCodes.get(PHONE));
        click(activity, R.id.bt_login);
        waitFor(activity::isFinishing);
        // loginResult is the JSON of the response data, which here includes the phone.
        assertTrue(MMKVHelper.getString("loginResult", null).contains(PHONE));
    }

    @Test
    public void verifiedPhoneBecomesTheAccount() throws Exception {
        LoginActivity activity = start();
        click(activity, R.id.tv_verify_phone);
        type(activity, R.id.et_phone, "139");
        // Three digits and an empty code set errors on both layouts without sending anything.
        click(activity, R.id.bt_verify_code);
        click(activity, R.id.bt_next);
        assertEquals(activity.getString(R.string.error_phone_input),
                ((TextInputLayout) activity.findViewById(R.id.tl_phone)).getError());
        assertEquals(activity.getString(R.string.text_login_verify_code_hint),
                ((TextInputLayout) activity.findViewById(R.id.tl_verify_code)).getError());

        String phone = "13900000000";
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.bt_verify_code);
        // The toast appears only after the service answers, so the code is recorded before it is
        // read below.
        waitFor(() -> activity.getString(R.string.verify_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_verify_code, "wrong");
        click(activity, R.id.bt_next);
        // A wrong code shows the service's message and stores no phone.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MMKVHelper.getString("loginPhone", null));

        type(activity, R.id.et_verify_code, server.smsCodes.get(phone));
        click(activity, R.id.bt_next);
        waitFor(() -> shown(activity) instanceof LoginFragment);
        // On success the password screen comes back, prefilled with the verified phone saved as
        // loginPhone.
        assertEquals(phone, text(activity, R.id.et_account));
    }
}
