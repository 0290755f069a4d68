/*
 * Reuses the shared permission layout with the notification-access text and routes the button
 * through DispatchClickListener with 2. The access check runs in every onResume, so coming back
 * from the system settings after granting moves on at once. Finishing afterwards keeps this screen
 * off the back stack.
 */
package com.syreza.glitter.zipper.lockscreen.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SettingActivity;

import app.ui.DispatchClickListener;
import appbase.BaseActivity;

/**
 * Asks for notification access; once it is granted, stores "pap_Perm2" and goes on to the
 * settings.
 */
public class AccessPermissionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ((TextView) findViewById(R.id.permissionText)).setText(R.string.access_permission_text);
        findViewById(R.id.permissionButton).setOnClickListener(new DispatchClickListener(2, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasAccess(this)) {
            // The flag goes into "PermissionPreference", the same file OverlayPermissionActivity
            // reads it from.
            getSharedPreferences("PermissionPreference", MODE_PRIVATE).edit().putBoolean("pap_Perm2", true).apply();
            startActivity(new Intent(this, SettingActivity.class));
            overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
            finish();
        }
    }

    /**
     * Whether the system lists this app among the enabled notification listeners.
     */
    public static boolean hasAccess(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Substring test on the stored listener list: the package name appearing anywhere in it
        // counts as access, and a null setting returns false.
        return listeners != null && listeners.contains(context.getPackageName());
    }
}
