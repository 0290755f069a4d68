/*
 * Robolectric tests that drive the settings screen and its pickers through real clicks, then check
 * what they stored, started and cleared. Each test opens SettingActivity with open(), clicks a
 * row, and reads the results back: lock flags through LockPrefs, the resource ids behind the shown
 * images, Robolectric's started and stopped service queues, and the SharedPreferences a picker
 * wrote. LockViewCache.lockView and ConstantData.activeLock are static state shared with the app
 * code. Tests set them before an action and assert that the action cleared them.
 */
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
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;
import com.syreza.glitter.zipper.lockscreen.zipperstyle.ZipperStyleCollection;
import lock.LockViewCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import util.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * This is the application the activities run in, so the service queues and preferences read
     * here are the ones the code under test wrote to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static SettingActivity open() {
        // setup() runs create, start, post-create, resume and visible, so any work done on resume
        // has already happened when a test looks.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void assertImages(SettingActivity settings, int check, int icon) {
        // getCreatedFromResId gives the drawable resource the image was inflated from, so images
        // are compared by resource id rather than by pixels.
        assertEquals(check, shadowOf(settings.lockCheckImage.getDrawable()).getCreatedFromResId());
        assertEquals(icon, shadowOf(settings.lockStateIcon.getDrawable()).getCreatedFromResId());
    }

    private String nextService() {
        // Each call removes the oldest unread service start, so repeated calls walk through the
        // starts in order; null means none are left.
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theLockRowTurnsTheLockOnAndOffAndTheScreenShowsItAgain() {
        SettingActivity settings = open();
        // With nothing stored yet, the row shows unchecked and opening the screen starts no
        // service.
        assertImages(settings, R.drawable.uncheck, R.drawable.ic_baseline_close_24);
        assertNull(nextService());
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertTrue(LockPrefs.isLockEnabled(settings));
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);
        assertEquals(LockScreenService.class.getName(), nextService());

        // Reopening with the lock stored on restores the checked images and starts
        // LockScreenService again during setup.
        settings = open();
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);
        assertEquals(LockScreenService.class.getName(), nextService());
        // Both statics point at one view, so the asserts below show that turning the lock off
        // drops the shared overlay references.
        LockViewCache.lockView = new View(app);
        ConstantData.activeLock = LockViewCache.lockView;
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertFalse(LockPrefs.isLockEnabled(settings));
        assertFalse(LockPrefs.isLockPreferenceSet(settings));
        assertImages(settings, R.drawable.uncheck, R.drawable.ic_baseline_close_24);
        // Stops are kept in a queue separate from starts.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(LockViewCache.lockView);
        assertNull(ConstantData.activeLock);

        // Turning it on again after "LockScreen1" was stored false turns both on.
        settings.findViewById(R.id.normalScreenLockBar).performClick();
        assertTrue(LockPrefs.isLockEnabled(settings) && LockPrefs.isLockPreferenceSet(settings));
    }

    @Test
    public void theLockSettingsRowReturnsToTheStoredLockState() {
        SettingActivity settings = open();
        // The lock settings row opens SettingActivity2 for a result. The flag is changed before
        // the result arrives, which proves the result handler rereads LockPrefs instead of keeping
        // its old images.
        settings.findViewById(R.id.settLockBar).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingActivity2.class.getName(), forResult.intent.getComponent().getClassName());
        LockPrefs.setLockEnabled(settings, true);
        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertImages(settings, R.drawable.check, R.drawable.ic_baseline_check_24);
    }

    /** Delivers a broadcast as the system does: to each receiver that the manifest declares for it. */
    private void deliver(Intent intent) throws Exception {
        // queryBroadcastReceivers matches the intent against the receiver filters the manifest
        // declares. Each match is then built through its public no-argument constructor and handed
        // the intent.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    @Test
    public void anUpdateOfThisAppStartsTheLockServiceOnlyWhileTheLockIsOn() throws Exception {
        // The data URI names this app's own package; a replaced broadcast for any other package
        // must not start the service.
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()));
        deliver(replaced);
        // While the lock is off, even this app's own update starts nothing.
        assertNull(nextService());

        LockPrefs.setLockEnabled(app, true);
        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertNull(nextService());
        deliver(replaced);
        assertEquals(LockScreenService.class.getName(), nextService());
    }

    private static void assertArrows(BgCollection picker, int left, int right) {
        assertEquals(left, picker.findViewById(R.id.leftArrow).getVisibility());
        assertEquals(right, picker.findViewById(R.id.rightArrow).getVisibility());
    }

    @Test
    public void theWallpaperRowOpensAPickerThatStoresTheShownWallpaper() {
        SettingActivity settings = open();
        settings.findViewById(R.id.zipperBGView).performClick();
        BgCollection picker = Robolectric.buildActivity(BgCollection.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ViewPager pager = picker.findViewById(R.id.viewPager);
        // The pager starts on page 0 of three, so only the right arrow shows. At index 2, the last
        // page, only the left arrow shows; in between, both show.
        assertArrows(picker, View.INVISIBLE, View.VISIBLE);
        pager.setCurrentItem(2);
        assertArrows(picker, View.VISIBLE, View.INVISIBLE);
        pager.setCurrentItem(1);
        assertArrows(picker, View.VISIBLE, View.VISIBLE);

        // A cached lock view is set so the test can see that selecting a wallpaper drops it.
        LockViewCache.lockView = new View(picker);
        picker.findViewById(R.id.selectButton).performClick();
        SharedPreferences prefs = picker.getSharedPreferences("sharePreference2", 0);
        // Page 1 is current when select is clicked, and the stored value is bg_2's resource id
        // written as a decimal string.
        assertEquals(String.valueOf(R.drawable.bg_2), prefs.getString("bg_image", null));
        assertEquals("10", prefs.getString("Blur_OpensCount", null));
        assertNull(LockViewCache.lockView);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals("Screen Lock Theme Changed.", ShadowToast.getTextOfLatestToast());

        // A picker built without the settings screen's intent still closes through its back
        // button.
        picker = Robolectric.buildActivity(BgCollection.class).setup().get();
        picker.findViewById(R.id.backButton).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theStyleRowsOpenPickersThatStoreTheTappedStyleOfTheirKind() {
        SettingActivity settings = open();
        // Rows and kinds pair up by index. Each row's picker stores the tapped position plus one
        // under its key, so tapping adapter position 2 stores 3 and shows the "Style 3" toast.
        int[] rows = {R.id.zipperStyleView, R.id.zipperHookView};
        String[][] kinds = {{"zipper_style", "Zipper Style 3 Selected"}, {"hook_style", "Hook Style 3 Selected"}};
        for (int i = 0; i < 2; i++) {
            String[] kind = kinds[i];
            settings.findViewById(rows[i]).performClick();
            ZipperStyleCollection picker = Robolectric.buildActivity(ZipperStyleCollection.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            RecyclerView list = picker.findViewById(R.id.styleList);
            LockViewCache.lockView = new View(picker);
            // A view holder exists only for laid-out items; setup() has already run the layout, so
            // position 2 has one.
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals(3, picker.getSharedPreferences("sharePreference2", 0).getInt(kind[0], 0));
            assertEquals(kind[1], ShadowToast.getTextOfLatestToast());
            assertNull(LockViewCache.lockView);
            assertTrue(picker.isFinishing());
        }
        // Given only the HookStyle extra, without passing through the settings screen, the picker
        // still finishes on back.
        ZipperStyleCollection picker = Robolectric.buildActivity(ZipperStyleCollection.class,
                new Intent().putExtra("CategoryType", "HookStyle")).setup().get();
        picker.findViewById(R.id.backButton).performClick();
        assertTrue(picker.isFinishing());

        // The first child of the first child of the content root must have a non-zero size after
        // layout, so a title laid out at zero width or height fails.
        ViewGroup content = Robolectric.buildActivity(CategoryActivity.class).setup().get().findViewById(android.R.id.content);
        View title = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
    }
}
