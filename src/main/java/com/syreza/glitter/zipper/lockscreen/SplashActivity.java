/*
 * Splash screen shown on launch. onCreate starts loading a full-screen ad whose result goes to an
 * AdLoadListener, makes the window full screen with navigation hidden and, from Android P, drawn
 * into the display cutout, then posts a HideLoadingRunnable to run after 5000 ms. The next button
 * gets a DispatchClickListener with code 0. needsOverlayPermission reports whether drawing over
 * other apps still needs a grant, and onDestroy cancels the pending runnable so it cannot run
 * after the activity is gone.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import ads.AdLoadRequest;

import appbase.AdRequestOptions;
import appbase.BaseActivity;

import fullscreen.FullScreenAd;

import pl.droidsonroids.gif.GifImageView;

import app.ui.AdLoadListener;
import app.ui.DispatchClickListener;

public class SplashActivity extends BaseActivity {

    public Handler handler;
    public HideLoadingRunnable hideRunnable;
    public SharedPreferences preferences;
    public ImageView nextButton;
    public GifImageView loadingView;
    public FullScreenAd interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AdRequestOptions adRequest = new AdRequestOptions(10);
        String adUnitId = "YOUR_SPLASH_AD_UNIT_ID";
        FullScreenAd.load(
                this,
                adUnitId,
                new AdLoadRequest(adRequest),
                new AdLoadListener(SplashActivity.this, 0)
        );
        int currentAPIVersion = Build.VERSION.SDK_INT;
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (currentAPIVersion >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // preferences must be assigned before needsOverlayPermission runs, because its pre-M
        // branch writes to it.
        preferences = getSharedPreferences("PermissionPreference", Context.MODE_PRIVATE);
        // A Handler made with no arguments binds to this thread's looper, so the runnable runs on
        // the main thread.
        handler = new Handler();
        hideRunnable = new HideLoadingRunnable(SplashActivity.this);
        handler.postDelayed(hideRunnable, 5000);
        nextButton = findViewById(R.id.button_next);
        loadingView = findViewById(R.id.mainImageView);
        nextButton.setOnClickListener(new DispatchClickListener(0, SplashActivity.this));
    }

    public final boolean needsOverlayPermission() {
        boolean needsPermission = false;
        // From Android M the overlay permission is granted at runtime and checked with
        // canDrawOverlays; before M it comes with installation, so the method records
        // "_overlay_Perm1" as true and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                needsPermission = true;
            }
            return needsPermission;
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("_overlay_Perm1", true);
            editor.apply();
            return needsPermission;
        }
    }

    @Override
    public final void onDestroy() {
        // The delayed runnable is removed before super.onDestroy so it never fires on a destroyed
        // activity.
        handler.removeCallbacks(hideRunnable);
        super.onDestroy();
    }
}
