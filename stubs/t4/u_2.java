// Stand-in for the UI library's password-toggle end icon: q() marks the icon activated while the
// password shows as plain text.
package t4;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class u_2 {
    public final EditText f;
    public final View endIcon;

    public u_2(EditText field, View endIcon) {
        this.f = field;
        this.endIcon = endIcon;
    }

    public void q() {
        endIcon.setActivated(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
