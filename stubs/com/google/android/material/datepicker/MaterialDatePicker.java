// Stand-in for the UI library's date picker: toggleInputMode() switches between calendar and text
// input.
package com.google.android.material.datepicker;

public class MaterialDatePicker {
    /** 0 calendar, 1 text input. */
    public int inputMode;

    public void toggleInputMode() {
        inputMode = inputMode == 0 ? 1 : 0;
    }
}
