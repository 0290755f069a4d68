package com.syreza.glitter.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;
import com.syreza.glitter.zipper.lockscreen.zipperstyle.ZipperStyleCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import lock.LockViewCache;
import util.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void assertImages(SettingActivity settings, int check, int icon) {
        assertEquals(check, shadowOf(settings.lockCheckImage.getDrawable()).getCreatedFromResId());
        assertEquals(icon, shadowOf(settings.lockStateIcon.getDrawable()).getCreatedFromResId());
    }

    private String nextService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theLockRowTurnsTheLockOnAndOffAndTheScreenShowsItAgain() {
        SettingActivity settings = open();
        assertImages(settings, R.drawable.uncheck, R.drawable.ic_baseline_close_24);
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertTrue(LockPrefs.isLockEnabled(settings));
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);
        assertEquals(LockScreenService.class.getName(), nextService());

        settings = open();
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);
        assertEquals(LockScreenService.class.getName(), nextService());
        LockViewCache.lockView = new View(app);
        ConstantData.activeLock = LockViewCache.lockView;
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertFalse(LockPrefs.isLockEnabled(settings));
        assertTrue(LockPrefs.isLockPreferenceSet(settings));
        assertImages(settings, R.drawable.uncheck, R.drawable.ic_baseline_close_24);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(LockViewCache.lockView);
        assertNull(ConstantData.activeLock);

        assertImages(open(), R.drawable.uncheck, R.drawable.ic_baseline_close_24);
        assertNull(nextService());
        // Turning it on again after "LockScreen1" was stored false still turns it on.
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertTrue(LockPrefs.isLockEnabled(settings));
    }

    @Test
    public void lockSettingsReturnShowsTheStoredStateAndTheOtherRowsOpenThePickers() {
        SettingActivity settings = open();
        settings.findViewById(R.id.settLockBar).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingActivity2.class.getName(), forResult.intent.getComponent().getClassName());
        LockPrefs.setLockEnabled(settings, true);
        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);

        settings.findViewById(R.id.zipperBGView).performClick();
        assertEquals(BgCollection.class.getName(), SplashTest.next(settings));
        int[] rows = {R.id.zipperStyleView, R.id.zipperHookView};
        String[] kinds = {"ZipperStyle", "HookStyle"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(ZipperStyleCollection.class.getName(), intent.getComponent().getClassName());
            assertEquals(kinds[i], intent.getStringExtra("CategoryType"));
        }
    }

    /** Delivers a broadcast as the system does: to each receiver that the manifest declares for it. */
    private void deliver(Intent intent) throws Exception {
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    @Test
    public void anUpdateOfThisAppStartsTheLockServiceOnlyWhileTheLockIsOn() throws Exception {
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()));
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(replaced, 0).size());
        deliver(replaced);
        assertNull(nextService());

        LockPrefs.setLockEnabled(app, true);
        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertNull(nextService());
        deliver(replaced);
        assertEquals(LockScreenService.class.getName(), nextService());
    }
}
