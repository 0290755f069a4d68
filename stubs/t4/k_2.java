// Stand-in for the UI library's dropdown end icon: u() shows or hides the field's dropdown.
package t4;

import android.widget.AutoCompleteTextView;

public class k_2 {
    public final AutoCompleteTextView field;

    public k_2(AutoCompleteTextView field) {
        this.field = field;
    }

    public void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
