/*
 * Robolectric tests of the login screens with no server started. They cover switching between the
 * three fragments, when the login button is enabled, the password eye toggle, and a policy
 * agreement that a later start of the activity still shows. TestUtil's start, click, type and
 * shown drive the activity.
 */
package com.elnora.ydp;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.TextView;

import com.elnora.ydp.login.LoginActivity;
import com.elnora.ydp.login.LoginFragment;
import com.elnora.ydp.login.QuickLoginFragment;
import com.elnora.ydp.login.VerifyPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.elnora.ydp.TestUtil.click;
import static com.elnora.ydp.TestUtil.shown;
import static com.elnora.ydp.TestUtil.start;
import static com.elnora.ydp.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void startsOnPasswordScreenAndSwitches() {
        LoginActivity activity = start();
        // start returns a newly created activity, whose init has put the password screen in the
        // empty container.
        assertTrue(shown(activity) instanceof LoginFragment);
        click(activity, R.id.tv_login_quick);
        assertTrue(shown(activity) instanceof QuickLoginFragment);
        click(activity, R.id.tv_verify_phone);
        assertTrue(shown(activity) instanceof VerifyPhoneFragment);
        click(activity, R.id.tv_login_password);
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void loginButtonEnabledOnlyWhileAccountAndPasswordFilled() {
        LoginActivity activity = start();
        type(activity, R.id.et_account, "demo");
        // With only the account filled, the button stays off; clearing the account after the
        // password is typed turns it off again.
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
        type(activity, R.id.et_password, "123456");
        assertTrue(activity.findViewById(R.id.bt_login).isEnabled());
        type(activity, R.id.et_account, "");
        assertFalse(activity.findViewById(R.id.bt_login).isEnabled());
    }

    @Test
    public void eyeButtonShowsAndHidesPassword() {
        LoginActivity activity = start();
        TextView password = activity.findViewById(R.id.et_password);
        Checkable eye = activity.findViewById(R.id.bt_eye);
        click(activity, R.id.bt_eye);
        // The first click checks the eye and removes the mask so the password is readable; the
        // second click puts the mask back.
        assertTrue(eye.isChecked() && password.getTransformationMethod() == null);
        click(activity, R.id.bt_eye);
        assertFalse(eye.isChecked());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void agreementIsNeededAndCarriesOverAfterRestart() {
        LoginActivity activity = start();
        type(activity, R.id.et_account, "demo");
        type(activity, R.id.et_password, "123456");
        click(activity, R.id.bt_login);
        // Filled fields without the agreement give the agreement toast.
        assertEquals(activity.getString(R.string.please_agree_policy), ShadowToast.getTextOfLatestToast());
        // The agreement is saved, so the new activity's quick-login screen shows it selected, and
        // a click clears it.
        click(activity, R.id.ll_agree_policy);

        LoginActivity restarted = start();
        click(restarted, R.id.tv_login_quick);
        assertTrue(restarted.findViewById(R.id.iv_agree_policy).isSelected());
        click(restarted, R.id.ll_agree_policy);
        assertFalse(restarted.findViewById(R.id.iv_agree_policy).isSelected());
    }
}
