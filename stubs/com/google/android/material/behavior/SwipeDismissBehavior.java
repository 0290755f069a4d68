// Stand-in for the UI library's swipe-to-dismiss behaviour: the settings that its drag callback
// reads, and the androidx ViewDragHelper that settles the dragged view.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    /** Set while the behaviour itself asks its parent not to intercept touches. */
    public boolean requestingDisallowInterceptTouchEvent;
    /** Swipe direction: 0 towards the end, 1 towards the start, 2 either way. */
    public int swipeDirection = 2;
    /** Share of the width past which a release without a fling dismisses. */
    public float dragDismissThreshold = 0.5f;
    /** Shares of the width where fading starts and ends. */
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    public ViewDragHelper viewDragHelper;

    /** Whether the view may be swiped away. */
    public boolean canSwipeDismissView(View child) {
        return true;
    }
}
