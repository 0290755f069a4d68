/*
 * Keeps a foreground notification up and, while alive, starts ZipperLockService on every
 * screen-off broadcast; ZipperLockService ignores starts while its lock is shown. onCreate makes
 * the low-importance channel on API 26 and later, then posts the notification, then registers the
 * receiver, which onDestroy unregisters.
 */
package com.syreza.glitter.zipper.lockscreen.lockservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.ZipperLockService;

/**
 * Runs in the foreground while the lock is on, and puts the lock up whenever the screen goes off.
 */
public class LockScreenService extends Service {
    public static final String CHANNEL = "lock_screen";

    /**
     * ACTION_SCREEN_OFF reaches only receivers registered at run time, so locking on screen-off
     * works only while this service lives.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startService(new Intent(context, ZipperLockService.class));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26; on older versions the builder's channel id is ignored.
            NotificationChannel channel = new NotificationChannel(CHANNEL, getString(R.string.lock_screen), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.check)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.lock_screen))
                .build());
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, which runs onCreate
        // again and re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
