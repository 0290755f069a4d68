// Stand-in for the UI library's clear-text end icon: q() shows the icon only while there is text.
package t4;

import android.view.View;
import android.widget.EditText;

public class d_2 {
    public final EditText i;
    public final View endIcon;

    public d_2(EditText field, View endIcon) {
        this.i = field;
        this.endIcon = endIcon;
    }

    public void q() {
        endIcon.setVisibility(i.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
