/*
 * Reuses the shared permission layout with the overlay text and routes the button through
 * DispatchClickListener with 3. The check runs in every onResume, so returning from the system
 * settings after granting moves straight on and finishes this screen.
 */
package com.syreza.glitter.zipper.lockscreen.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SettingActivity;

import app.ui.DispatchClickListener;
import appbase.BaseActivity;

/**
 * Asks for the overlay permission; once it is granted, stores "_overlay_Perm1" and goes on as the
 * splash does: to notification access unless the app has it, else to the settings.
 */
public class OverlayPermissionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ((TextView) findViewById(R.id.permissionText)).setText(R.string.overlay_permission_text);
        findViewById(R.id.permissionButton).setOnClickListener(new DispatchClickListener(3, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings.canDrawOverlays exists from API 23; earlier versions grant the overlay
        // permission at install, so the screen passes straight through.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            SharedPreferences prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
            prefs.edit().putBoolean("_overlay_Perm1", true).apply();
            // The stored flag alone is enough, so a flag from an earlier grant skips the access
            // screen even if access was later withdrawn.
            boolean access = prefs.getBoolean("pap_Perm2", false) || AccessPermissionActivity.hasAccess(this);
            startActivity(new Intent(this, access ? SettingActivity.class : AccessPermissionActivity.class));
            overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
            finish();
        }
    }
}
