// Stand-in for the UI library's settle runnable: it continues the settle of a released view on
// each animation frame until it ends, and then hides a dismissed view.
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss) {
            // Hides the view, where the library calls its dismiss listener instead.
            view.setVisibility(View.GONE);
        }
    }
}
