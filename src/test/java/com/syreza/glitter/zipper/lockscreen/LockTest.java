/*
 * Robolectric tests of the lock flow: while LockScreenService runs, a screen-off broadcast starts
 * ZipperLockService, which shows one overlay window holding the HomeScreen scene. Tests touch the
 * scene at the slider's center x and draw frames to advance it, then check unlocking, spring-back,
 * PIN setup and keypad entry. Lock state lives in static fields that outlive a test, so @Before
 * clears the active lock and cached view and enables the lock before starting the service.
 */
package com.syreza.glitter.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import anim.Animation;
import app.scene.ReflectedBitmapSprite;
import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;
import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;
import home.HomeScreen;
import input.DragState;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import lock.LockViewCache;
import metrics.Screen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import util.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    private ServiceController<LockScreenService> lockScreenService;

    @Before
    public void lockIsOn() {
        ConstantData.activeLock = null;
        LockViewCache.clear();
        LockPrefs.setLockEnabled(app, true);
        lockScreenService = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
    }

    /**
     * Idles the main looper so the broadcast is handled, expects ZipperLockService to be the next
     * started service, and builds it from that very intent.
     */
    private ZipperLockService screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ZipperLockService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ZipperLockService.class, started).create().startCommand(0, 1).get();
    }

    static List<View> windows(ZipperLockService lock) {
        return ((ShadowWindowManagerImpl) Shadow.extract(lock.getSystemService(WindowManager.class))).getViews();
    }

    static void touch(View view, int action, double y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) ((HomeScreen) view).slider.getCenterX(), (float) y, 0));
    }

    /**
     * One whole gesture: press at the slider's center, move to y and release, with no frame drawn
     * in between.
     */
    static void drag(HomeScreen scene, double y) {
        touch(scene, MotionEvent.ACTION_DOWN, scene.slider.getCenterY());
        touch(scene, MotionEvent.ACTION_MOVE, y);
        touch(scene, MotionEvent.ACTION_UP, y);
    }

    @Test
    public void screenOffShowsOneLockWithTheClockOverTheScreen() {
        assertNotNull(shadowOf(lockScreenService.get()).getLastForegroundNotification());
        ZipperLockService lock = screenOff();
        // Exactly one window, which is both the active lock and the cached view.
        assertEquals(1, windows(lock).size());
        View shown = windows(lock).get(0);
        assertSame(shown, ConstantData.activeLock);
        assertSame(shown, LockViewCache.lockView);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) shown.getLayoutParams()).type);
        // One frame fills the clock with two-digit hours and minutes and today's date.
        lock.scene.draw(canvas);
        assertTrue(HomeScreen.timeText.text.matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("d MMM yyyy").format(new Date()), HomeScreen.dateText.text);

        // A repeated start command adds no second window.
        lock.onStartCommand(null, 0, 2);
        assertEquals(1, windows(lock).size());

        // Once LockScreenService is destroyed, screen-off starts nothing.
        lockScreenService.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void draggingTheSliderPastTheOpenLineOpensTheZipperAndUnlocks() {
        ZipperLockService lock = screenOff();
        HomeScreen scene = lock.scene;
        touch(scene, MotionEvent.ACTION_DOWN, scene.slider.getCenterY());
        assertTrue(DragState.dragging);
        // Steps down by a twentieth of the height to 0.8 of it, drawing a frame after each step.
        for (double y = scene.slider.getCenterY(); y <= Screen.height * 0.8; y += Screen.height / 20) {
            touch(scene, MotionEvent.ACTION_MOVE, y);
            scene.draw(canvas);
        }
        ReflectedBitmapSprite topLeft = (ReflectedBitmapSprite) HomeScreen.leftPanels.get(0);
        ReflectedBitmapSprite topRight = (ReflectedBitmapSprite) HomeScreen.rightPanels.get(0);
        // Fully open, the top left panel has shrunk to the margin and the top right one is pushed
        // out to x = screen width; the time text has slid left and faded.
        assertEquals(HomeScreen.margin, topLeft.width, 0.001);
        assertEquals(Screen.width, topRight.offsetX, 0.001);
        assertTrue(HomeScreen.timeText.offsetX < Screen.width / 50);
        assertTrue(HomeScreen.timeText.alpha < 255);
        // With the slider bitmap recycled, a frame near the top still leaves the time background
        // opaque and the canvas save count at 1, so every save was restored.
        scene.slider.bitmap.recycle();
        touch(scene, MotionEvent.ACTION_MOVE, Screen.height / 10);
        scene.draw(canvas);
        assertEquals(255, HomeScreen.timeBackground.alpha, 0);
        assertEquals(1, canvas.getSaveCount());
        touch(scene, MotionEvent.ACTION_MOVE, Screen.height * 0.8);

        // Releasing at 0.8 with no PIN unlocks: the drag ends, the window and the active lock go,
        // and the service stops itself.
        touch(scene, MotionEvent.ACTION_UP, Screen.height * 0.8);
        assertFalse(DragState.dragging);
        assertTrue(windows(lock).isEmpty());
        assertNull(ConstantData.activeLock);
        assertTrue(shadowOf(lock).isStoppedBySelf());

        // The next lock reuses the same scene, with the slider back at 0.
        ZipperLockService next = screenOff();
        assertSame(scene, next.scene);
        assertEquals(0, scene.slider.offsetY, 0);
    }

    @Test
    public void aShortDragSpringsBackUnlessTheSliderIsTouchedAgain() {
        ZipperLockService lock = screenOff();
        HomeScreen scene = lock.scene;
        // A release at a third of the height is too short, so the window stays and a spring-back
        // starts, held in DragState.animation and Animation.running.
        drag(scene, Screen.height / 3);
        assertEquals(1, windows(lock).size());
        Animation back = DragState.animation;
        assertTrue(Animation.running.contains(back));
        double top = scene.slider.offsetY;
        // It advances only as frames are drawn: six leave the slider partway home, and six more
        // bring it to 0 with the time opaque and the animation out of the running list.
        for (int frame = 0; frame < 6; frame++) {
            scene.draw(canvas);
        }
        assertTrue(scene.slider.offsetY > 0 && scene.slider.offsetY < top);
        for (int frame = 0; frame < 6; frame++) {
            scene.draw(canvas);
        }
        assertEquals(0, scene.slider.offsetY, 0.001);
        assertEquals(255, HomeScreen.timeText.alpha, 0.001);
        assertFalse(Animation.running.contains(back));

        drag(scene, Screen.height / 3);
        back = DragState.animation;
        scene.draw(canvas);
        double stopped = scene.slider.offsetY;
        // Touching the slider mid-spring cancels it and marks both parts done, so the next frame
        // leaves the slider where it stopped.
        touch(scene, MotionEvent.ACTION_DOWN, scene.slider.getCenterY());
        assertTrue(back.cancelled && back.primary.done && back.secondary.done);
        assertFalse(Animation.running.contains(back));
        scene.draw(canvas);
        assertEquals(stopped, scene.slider.offsetY, 0.001);
    }

    /**
     * One PIN entry: the first call gives the PIN, the next its confirmation.
     */
    private static void enter(SetPinNumberActivity activity, String pin) {
        ((EditText) activity.findViewById(R.id.pinInput)).setText(pin);
        activity.findViewById(R.id.pinOk).performClick();
    }

    @Test
    public void thePinRowSetsAPinTypedTwiceAndRemovesIt() {
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        // With no PIN, the row is unchecked and a click opens SetPinNumberActivity.
        assertEquals(R.drawable.uncheck, shadowOf(settings.pinCheck.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.pinRow).performClick();
        assertEquals(SetPinNumberActivity.class.getName(), SplashTest.next(settings));

        SetPinNumberActivity setPin = Robolectric.buildActivity(SetPinNumberActivity.class).setup().get();
        assertNotNull(setPin.interstitialAd);
        // A mismatch shows a toast, stores nothing and keeps the screen open; a matching pair is
        // saved and the activity finishes.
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
        // With a PIN set, the row click removes it and unchecks the row.
        settings.findViewById(R.id.pinRow).performClick();
        assertFalse(prefs.contains(SetPinNumberActivity.PIN));
        assertEquals(R.drawable.uncheck, shadowOf(settings.pinCheck.getDrawable()).getCreatedFromResId());
    }

    /**
     * Keys are space-separated labels; each clicks every button in the keypad's second child with
     * that text, so "Del" presses delete.
     */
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
        ZipperLockService lock = screenOff();
        // With a PIN, a full open shows the keypad instead of unlocking.
        drag(lock.scene, Screen.height * 0.8);
        assertEquals(View.VISIBLE, lock.keypad.getVisibility());
        assertEquals(1, windows(lock).size());

        // Each digit shows one mask character; the fourth digit ends an entry, and a wrong one
        // shows a toast, clears the typing and keeps the lock.
        press(lock, "9 9 9");
        assertEquals("\u25CF\u25CF\u25CF", lock.pinText.getText().toString());
        press(lock, "9");
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals("", lock.typed);
        assertEquals(1, windows(lock).size());

        // Traced: 1, 12, 1, 12, 120, 12, 1; then 2, 0, 4 make 1204, which unlocks.
        press(lock, "1 2 Del 2 0 Del Del");
        assertEquals("1", lock.typed);
        press(lock, "2 0 4");
        assertTrue(windows(lock).isEmpty());
        // Each click counts, delete included: 3 + 1 + 7 + 3 = 14.
        assertEquals(14, lock.keyPressCount);
    }
}
