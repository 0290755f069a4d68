// Stand-in for the UI library's date picker: M() switches between calendar and text input.
package com.google.android.material.datepicker;

public class l_2 {
    /** 0 calendar, 1 text input. */
    public int inputMode;

    public void M() {
        inputMode = inputMode == 0 ? 1 : 0;
    }
}
