package com.syreza.glitter.zipper.lockscreen;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import util.LockPrefs;

/**
 * Result of the lock settings screen: the lock row's two images show the stored lock state again.
 */
public final class LockSettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SettingActivity activity;

    public LockSettingsResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result itself is ignored. The stored lock state is read again whatever the screen
        // returned, even on cancel.
        boolean enabled = LockPrefs.isLockEnabled(activity);
        // Both images follow the same flag, so they always agree.
        activity.lockCheckImage.setImageResource(enabled ? R.drawable.check : R.drawable.uncheck);
        activity.lockStateIcon.setImageResource(enabled ? R.drawable.ic_baseline_check_24 : R.drawable.ic_baseline_close_24);
    }
}
