/*
 * Robolectric tests of the splash screen's route through its interstitial ad and the two
 * permission screens to the settings screen. FullScreenAd.load posts a LocalInterstitialAd to the
 * main looper, and by the time setup() returns it has arrived. The ad's show() reports shown and
 * then dismissed at once, and the dismissal sends the splash on to the first screen whose
 * permission is missing. Overlay permission is faked through ShadowSettings, and notification
 * access through the secure setting that lists enabled listeners. The PermissionPreference flags
 * _overlay_Perm1 and pap_Perm2, which the permission screens write, let the splash skip both
 * system checks.
 */
package com.syreza.glitter.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.syreza.glitter.zipper.lockscreen.info.AccessPermissionActivity;
import com.syreza.glitter.zipper.lockscreen.info.OverlayPermissionActivity;

import fullscreen.AdLoadError;
import fullscreen.LocalInterstitialAd;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.ui.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();

    static String next(Activity activity) {
        // Reads and removes the oldest activity start; it throws if the activity started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void grantAccess() {
        // Notification access is read from this secure setting, which holds component names.
        // Writing this app's NotificationAccessService entry makes the app's access check pass.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.info.NotificationAccessService");
    }

    /** Starts the splash, whose ad loads, and clicks Next: the ad shows and its dismissal routes on. */
    private static SplashActivity clickNext() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once an ad is ready, the Next button carries its ad background and the loading view is
        // hidden.
        assertEquals(R.drawable.next_btn_ad, shadowOf(splash.nextButton.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, splash.loadingView.getVisibility());
        // A non-null callback means the splash has handed its full-screen callback to the ad,
        // which show() needs in order to report the dismissal.
        assertNotNull(((LocalInterstitialAd) splash.interstitialAd).remote.callback);
        splash.nextButton.performClick();
        // After the dismissal, the splash drops its ad and finishes, having started the next
        // screen.
        assertNull(splash.interstitialAd);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void nextLeadsThroughTheMissingPermissionsToTheSettings() {
        // Each grant moves the destination one step on: the overlay screen, then the access
        // screen, then the settings screen.
        assertEquals(OverlayPermissionActivity.class.getName(), next(clickNext()));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(AccessPermissionActivity.class.getName(), next(clickNext()));
        grantAccess();
        assertEquals(SettingActivity.class.getName(), next(clickNext()));
    }

    @Test
    public void withoutAnAdNextRoutesAtOnceAndTheStoredFlagsSkipTheChecks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.loadingView.setVisibility(View.VISIBLE);
        // A load failure fed straight into the app's listener clears the ad, switches to the plain
        // button background and hides the loading view.
        new AdLoadListener(splash, 0).onAdFailedToLoad(new AdLoadError("No fill"));
        assertNull(splash.interstitialAd);
        assertEquals(R.drawable.next_btn, shadowOf(splash.nextButton.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, splash.loadingView.getVisibility());
        ShadowSettings.setCanDrawOverlays(true);
        splash.nextButton.performClick();
        assertEquals(AccessPermissionActivity.class.getName(), next(splash));

        app.getSharedPreferences("PermissionPreference", 0).edit()
                .putBoolean("_overlay_Perm1", true).putBoolean("pap_Perm2", true).commit();
        // Overlay is now reported as denied, so reaching settings proves that the splash goes by
        // the stored flags.
        ShadowSettings.setCanDrawOverlays(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no ad, Next routes at once, even though a loaded ad may have arrived during setup.
        splash.interstitialAd = null;
        splash.nextButton.performClick();
        assertEquals(SettingActivity.class.getName(), next(splash));
    }

    @Test
    public void theLoadingViewHidesAfterFiveSecondsUnlessTheSplashIsGone() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.loadingView.setVisibility(View.VISIBLE);
        // The hide is due 5000 ms after setup: at 4900 ms the view is still visible, and 100 ms
        // later it is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, splash.loadingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, splash.loadingView.getVisibility());

        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().loadingView.setVisibility(View.VISIBLE);
        // Destroying the activity before the delay ends cancels the pending hide, so the view
        // keeps the visibility the test set.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, controller.get().loadingView.getVisibility());
    }

    @Test
    public void permissionScreensOpenTheSystemScreensAndGoOnOnceGranted() {
        ActivityController<OverlayPermissionActivity> overlay = Robolectric.buildActivity(OverlayPermissionActivity.class).setup();
        overlay.get().findViewById(R.id.permissionButton).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(overlay.get()).getNextStartedActivity().getAction());
        // The screen stays open so that it can recheck the permission when the user returns from
        // the system screen.
        assertFalse(overlay.get().isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and then resuming replays the return from the system screen. The resume check
        // finds the grant, stores its flag and moves on.
        overlay.pause().resume();
        assertTrue(app.getSharedPreferences("PermissionPreference", 0).getBoolean("_overlay_Perm1", false));
        assertEquals(AccessPermissionActivity.class.getName(), next(overlay.get()));

        ActivityController<AccessPermissionActivity> access = Robolectric.buildActivity(AccessPermissionActivity.class).setup();
        access.get().findViewById(R.id.permissionButton).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(access.get()).getNextStartedActivity().getAction());
        grantAccess();
        // Granting notification access and resuming likewise stores pap_Perm2 and moves on to the
        // settings screen.
        access.pause().resume();
        assertTrue(app.getSharedPreferences("PermissionPreference", 0).getBoolean("pap_Perm2", false));
        assertEquals(SettingActivity.class.getName(), next(access.get()));
    }
}
