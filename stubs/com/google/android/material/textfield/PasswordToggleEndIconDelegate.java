// Stand-in for the UI library's password-toggle end icon: refreshEndIcon() marks the icon
// activated while the password shows as plain text.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public final EditText editText;
    public final View endIcon;

    public PasswordToggleEndIconDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refreshEndIcon() {
        endIcon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
