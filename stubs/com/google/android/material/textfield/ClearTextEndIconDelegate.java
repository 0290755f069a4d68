// Stand-in for the UI library's clear-text end icon: refreshEndIcon() shows the icon only while
// there is text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public final EditText editText;
    public final View endIcon;

    public ClearTextEndIconDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refreshEndIcon() {
        // Ignores focus, unlike the library, which also requires the field to be focused.
        endIcon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
