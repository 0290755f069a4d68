package com.syreza.glitter.zipper.lockscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.e_2;
import androidx.appcompat.widget.m_2;

import ads.AdLoadRequest;
import ads.AdSizeSpec;
import ads.BannerView;

import appbase.AdRequestOptions;
import appbase.BaseActivity;

import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;

import compat.ContextSupport;

import contract.ResultContract;

import drag.DragCallback;

import app.ui.SettingClickListener;

public class SettingActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;
    public final e_2 permissionLauncher;
    public ImageView checkBox;
    public ImageView tickImage;
    public BannerView adView;

    /**
     * Registration runs in the constructor, before onCreate.
     */
    public SettingActivity() {
        ResultContract contract = new ResultContract();
        m_2 callback = new m_2(this);
        // Each construction takes a fresh counter value, so keys never repeat within the process.
        String key = "activity_rq#" + r.getAndIncrement();
        permissionLauncher = this.s.c(key, this, contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        LinearLayout adContainerView = findViewById(R.id.adView);
        adView = new BannerView(this);
        // Size and unit id are set before loadAd is called.
        adView.setAdSize(AdSizeSpec.STANDARD);
        String adUnitId = "YOUR_SETTINGS_AD_UNIT_ID";
        adView.setAdUnitId(adUnitId);
        adContainerView.addView(adView);
        AdRequestOptions adRequest = new AdRequestOptions(10);
        adView.loadAd(new AdLoadRequest(adRequest));

        int currentAPIVersion = Build.VERSION.SDK_INT;

        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        RelativeLayout lockerBar = findViewById(R.id.normalScreenLockBar);
        checkBox = findViewById(R.id.lockerCheckBox);
        tickImage = findViewById(R.id.lockerTickImage);

        // While enabled, opening settings starts the service again, split by API level as in
        // AppUpdateReceiver.
        if (DragCallback.isLockScreenEnabled(SettingActivity.this)) {
            checkBox.setImageResource(R.drawable.check);
            tickImage.setImageResource(R.drawable.ic_baseline_check_24);
            Intent intent = new Intent(SettingActivity.this, LockScreenService.class);
            if (currentAPIVersion >= Build.VERSION_CODES.O) {
                ContextSupport.startForegroundService(SettingActivity.this, intent);
            } else {
                startService(intent);
            }
        } else {
            checkBox.setImageResource(R.drawable.uncheck);
            tickImage.setImageResource(R.drawable.ic_baseline_close_24);
        }
        // Each row passes its own code 0..4 to SettingClickListener; changing a code changes which
        // action that row runs.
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
