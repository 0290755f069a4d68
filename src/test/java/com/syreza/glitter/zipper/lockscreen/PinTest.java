package com.syreza.glitter.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lock.LockViewCache;
import metrics.Screen;

@RunWith(RobolectricTestRunner.class)
public class PinTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void enter(SetPinNumberActivity activity, String pin) {
        ((EditText) activity.findViewById(R.id.pinInput)).setText(pin);
        activity.findViewById(R.id.pinOk).performClick();
    }

    @Test
    public void thePinRowSetsAPinTypedTwiceAndRemovesIt() {
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        assertEquals(R.drawable.uncheck, shadowOf(settings.pinCheck.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.pinRow).performClick();
        assertEquals(SetPinNumberActivity.class.getName(), SplashTest.next(settings));

        SetPinNumberActivity setPin = Robolectric.buildActivity(SetPinNumberActivity.class).setup().get();
        assertNotNull(setPin.interstitialAd);
        enter(setPin, "1234");
        enter(setPin, "4321");
        assertEquals("The PINs do not match.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains(SetPinNumberActivity.PIN));
        assertFalse(setPin.isFinishing());
        enter(setPin, "1234");
        enter(setPin, "1234");
        assertEquals("1234", prefs.getString(SetPinNumberActivity.PIN, null));
        assertTrue(setPin.isFinishing());

        settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        assertEquals(R.drawable.check, shadowOf(settings.pinCheck.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.pinRow).performClick();
        assertFalse(prefs.contains(SetPinNumberActivity.PIN));
        assertEquals(R.drawable.uncheck, shadowOf(settings.pinCheck.getDrawable()).getCreatedFromResId());
    }

    private static void press(ZipperLockService lock, String keys) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) lock.keypad).getChildAt(1);
        for (String key : keys.split(" ")) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((Button) grid.getChildAt(i)).getText().toString().equals(key)) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
    }

    @Test
    public void withAPinTheOpenedZipperAsksForItOnTheKeypad() {
        prefs.edit().putString(SetPinNumberActivity.PIN, "1204").commit();
        ConstantData.activeLock = null;
        LockViewCache.clear();
        ZipperLockService lock = Robolectric.buildService(ZipperLockService.class).create().startCommand(0, 1).get();
        LockTest.drag(lock.scene, Screen.height * 0.8);
        assertEquals(View.VISIBLE, lock.keypad.getVisibility());
        assertEquals(1, LockTest.windows(lock).size());

        press(lock, "9 9 9");
        assertEquals("\u25CF\u25CF\u25CF", lock.pinText.getText().toString());
        press(lock, "9");
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals("", lock.typed);
        assertEquals(1, LockTest.windows(lock).size());

        press(lock, "1 2 Del 2 0 Del Del");
        assertEquals("1", lock.typed);
        press(lock, "2 0 4");
        assertTrue(LockTest.windows(lock).isEmpty());
        assertNull(ConstantData.activeLock);
        assertEquals(14, lock.keyPressCount);
    }
}
