// Stand-in for the UI library's swipe-to-dismiss behaviour: the settings that its drag callback
// reads, and a settles the dragged view through a real androidx ViewDragHelper.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    /** Set while the behaviour itself asks its parent not to intercept touches. */
    public boolean c;
    /** Swipe direction: 0 towards the end, 1 towards the start, 2 either way. */
    public int d = 2;
    /** Share of the width past which a release without a fling dismisses. */
    public float e = 0.5f;
    /** Shares of the width where fading starts and ends. */
    public float f = 0f;
    public float g = 0.5f;
    public Settler a;

    /** Whether the view may be swiped away. */
    public boolean r(View child) {
        return true;
    }

    public static final class Settler {
        public final ViewDragHelper helper;

        public Settler(ViewDragHelper helper) {
            this.helper = helper;
        }

        public boolean q(int left, int top) {
            return helper.settleCapturedViewAt(left, top);
        }
    }
}
