/*
 * Settings screen for the lock feature. The constructor registers a result launcher whose results
 * go to LockSettingsResultCallback; onCreate then loads a banner ad, shows the lock toggle as
 * checked or unchecked from LockPrefs, starts LockScreenService when the lock is enabled, and
 * attaches a SettingClickListener to each of five rows. Each listener receives this activity and
 * its own code from 0 to 4, which is the only thing that tells the rows apart.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ads.AdLoadRequest;
import ads.AdSizeSpec;
import ads.BannerView;

import appbase.AdRequestOptions;
import appbase.BaseActivity;

import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;

import androidx.core.content.ContextCompat;

import util.LockPrefs;

import app.ui.SettingClickListener;

public class SettingActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;
    public final ActivityResultLauncher<Intent> activityLauncher;
    public ImageView lockCheckImage;
    public ImageView lockStateIcon;
    public BannerView adView;

    public SettingActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        LockSettingsResultCallback callback = new LockSettingsResultCallback(this);
        // The key joins a prefix with a shared counter that getAndIncrement advances, so each
        // registration gets a distinct key; registering in the constructor, before the lifecycle
        // reaches STARTED, keeps register from throwing.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        activityLauncher = getActivityResultRegistry().register(key, this, contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        // The banner is created in code and added to this container, so the layout only supplies
        // the slot.
        LinearLayout adContainerView = findViewById(R.id.adView);
        adView = new BannerView(this);
        adView.setAdSize(AdSizeSpec.STANDARD);
        String adUnitId = "YOUR_SETTINGS_AD_UNIT_ID";
        adView.setAdUnitId(adUnitId);
        adContainerView.addView(adView);
        AdRequestOptions adRequest = new AdRequestOptions(10);
        adView.loadAd(new AdLoadRequest(adRequest));

        int currentAPIVersion = Build.VERSION.SDK_INT;

        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        RelativeLayout lockerBar = findViewById(R.id.normalScreenLockBar);
        lockCheckImage = findViewById(R.id.lockerCheckBox);
        lockStateIcon = findViewById(R.id.lockerTickImage);

        // An enabled lock both sets the checked icons and starts the service, so opening this
        // screen also restarts the service; from Android O a foreground-service start is used
        // because background starts are restricted there.
        if (LockPrefs.isLockEnabled(SettingActivity.this)) {
            lockCheckImage.setImageResource(R.drawable.check);
            lockStateIcon.setImageResource(R.drawable.ic_baseline_check_24);
            Intent intent = new Intent(SettingActivity.this, LockScreenService.class);
            if (currentAPIVersion >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(SettingActivity.this, intent);
            } else {
                startService(intent);
            }
        } else {
            // A disabled lock only swaps the icons and starts nothing.
            lockCheckImage.setImageResource(R.drawable.uncheck);
            lockStateIcon.setImageResource(R.drawable.ic_baseline_close_24);
        }
        // Codes 0 to 4 map to the locker bar, setting bar, background, style and hook rows in that
        // order.
        lockerBar.setOnClickListener(new SettingClickListener(SettingActivity.this, 0));
        LinearLayout settLockBar = findViewById(R.id.settLockBar);
        settLockBar.setOnClickListener(new SettingClickListener(SettingActivity.this, 1));

        LinearLayout zipperBGView = findViewById(R.id.zipperBGView);
        zipperBGView.setOnClickListener(new SettingClickListener(SettingActivity.this, 2));

        LinearLayout zipperStyleView = findViewById(R.id.zipperStyleView);
        zipperStyleView.setOnClickListener(new SettingClickListener(SettingActivity.this, 3));

        LinearLayout zipperHookView = findViewById(R.id.zipperHookView);
        zipperHookView.setOnClickListener(new SettingClickListener(SettingActivity.this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
