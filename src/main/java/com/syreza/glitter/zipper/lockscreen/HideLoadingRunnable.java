package com.syreza.glitter.zipper.lockscreen;

import android.view.View;

/**
 * Runs 5 s after the splash starts: hides the loading view, so Next is usable when no ad answered.
 */
public final class HideLoadingRunnable implements Runnable {
    public final SplashActivity activity;

    public HideLoadingRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the view's space in the layout, so nothing around it moves.
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
