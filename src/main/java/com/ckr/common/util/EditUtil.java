package com.ckr.common.util;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.ckr.common.widget.CheckableImageButton;

public class EditUtil {

    /**
     * Shows or hides the password as TextInputLayout's toggle does: the button is checked while
     * the password is visible, and the cursor stays where it was.
     */
    public static void passwordVisibilityToggleRequested(CheckableImageButton toggle, EditText editText,
                                                         boolean skipAnimations) {
        int selection = editText.getSelectionEnd();
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        toggle.setChecked(hidden);
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        if (skipAnimations) {
            toggle.jumpDrawablesToCurrentState();
        }
    }
}
