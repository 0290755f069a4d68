package androidx.activity;

import android.view.View;

import com.syreza.glitter.zipper.lockscreen.SplashActivity;

/**
 * Runs 5 s after the splash starts: hides the loading view, so Next is usable when no ad answered.
 */
public final class k_2 implements Runnable {
    public final SplashActivity activity;

    public k_2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
