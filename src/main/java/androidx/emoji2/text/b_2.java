package androidx.emoji2.text;

import android.view.WindowManager;

public final class b_2 {
    private b_2() {
    }

    /**
     * Lets the window lay out into the display cutout on the short edges.
     */
    public static void v(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
