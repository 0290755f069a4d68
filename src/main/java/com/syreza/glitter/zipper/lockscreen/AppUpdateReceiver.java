/*
 * Restarts the lock screen service when a received broadcast's data names this app's own package
 * and LockPrefs reports the lock as enabled, using a foreground-service start from Android O
 * onward.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;

import androidx.core.content.ContextCompat;

import util.LockPrefs;

public class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(
            Context context,
            Intent intent
    ) {
        // The intent must carry data, since getData() is dereferenced without a null check.
        if (intent.getData().toString().equals("package:com.syreza.glitter.zipper.lockscreen")) {
            if (LockPrefs.isLockEnabled(context)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, new Intent(context, LockScreenService.class));
                    } else {
                        context.startService(new Intent(context, LockScreenService.class));
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
