/*
 * Builds the lock scene as a sprite tree under root and runs it frame by frame. The constructor
 * reads the wallpaper and the zipper and hook styles from "sharePreference2", cuts the wallpaper
 * into eight rows of left and right panels with teeth, then adds the clock and the slider. Each
 * onDraw updates and draws the tree and advances Animation.running. It then asks for the next
 * frame at display rate while dragging or animating, else after one second. A release after a drag
 * either tells service the zipper is open or springs the slider back. Panels, clock sprites and
 * DragState are static, so each new scene overwrites the previous one's.
 */
package home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.ZipperLockService;

import java.util.ArrayList;
import java.util.Calendar;

import adapter.StyleAdapter;
import anim.Animation;
import app.scene.BitmapSprite;
import app.scene.ReflectedBitmapSprite;
import app.scene.Sprite;
import app.scene.TextSprite;
import fonts.FontCache;
import input.DragState;
import input.TapHandlers;
import input.TouchHandlers;
import input.UpdateActions;
import metrics.Screen;

/**
 * The zipper scene: the wallpaper in rows of left and right panels with their teeth, the clock and
 * the slider. Each frame updates it, draws it and advances the running animations.
 */
public final class HomeScreen extends View {
    private static final int ROWS = 8;
    public static Calendar calendar;
    public static TextSprite timeText;
    public static TextSprite dateText;
    public static Sprite timeBackground;
    public static ArrayList leftPanels;
    public static ArrayList rightPanels;
    public static double margin;
    public final Sprite root;
    public final BitmapSprite slider;
    public ZipperLockService service;

    public HomeScreen(Context context) {
        super(context);
        Screen.width = getResources().getDisplayMetrics().widthPixels;
        Screen.height = getResources().getDisplayMetrics().heightPixels;
        DragState.fadeDistance = Screen.height / 4;
        // One fortieth of the width, 27 on a 1080 px screen; it is both the gap between the halves
        // and half the teeth width.
        margin = Screen.width / 40;
        if (FontCache.typeface == null) {
            FontCache.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        SharedPreferences prefs = context.getSharedPreferences("sharePreference2", 0);
        // bg_image holds a drawable id as a decimal string; the default is bg_1's id, and a
        // non-numeric value would throw NumberFormatException.
        Bitmap wallpaper = decode(Integer.parseInt(prefs.getString("bg_image", String.valueOf(R.drawable.bg_1))));
        // Stored styles are 1-based with a default of 1, so with nothing stored the first zipper
        // and hook are used; only 1 to 3 index the three-element arrays.
        Bitmap teeth = decode(StyleAdapter.ZIPPERS[prefs.getInt("zipper_style", 1) - 1]);
        Bitmap hook = decode(StyleAdapter.HOOKS[prefs.getInt("hook_style", 1) - 1]);

        // The scene built before this one is dropped, so its sprites need not stay registered.
        Sprite.allSprites.clear();
        root = new Sprite(Screen.width, Screen.height);
        leftPanels = new ArrayList();
        rightPanels = new ArrayList();
        double rowHeight = Screen.height / ROWS;
        // Both panels of a row take the same source rectangle starting at x 0: on a 1080 by 1920
        // wallpaper each is 540 by 240.
        double sourceWidth = wallpaper.getWidth() / 2.0;
        double sourceHeight = wallpaper.getHeight() / (double) ROWS;
        for (int i = 0; i < ROWS; i++) {
            ReflectedBitmapSprite left = new ReflectedBitmapSprite(0, i * rowHeight, Screen.width / 2, rowHeight,
                    new Sprite(0, i * sourceHeight, sourceWidth, sourceHeight), wallpaper);
            left.addChild(new BitmapSprite(0, 0, 2 * margin, rowHeight, teeth));
            // The right column starts margin past the middle: on a 1080 px screen with margin 27,
            // the left covers 0 to 540 and the right 567 to 1107.
            ReflectedBitmapSprite right = new ReflectedBitmapSprite(Screen.width / 2 + margin, i * rowHeight, Screen.width / 2, rowHeight,
                    new Sprite(0, i * sourceHeight, sourceWidth, sourceHeight), wallpaper);
            right.addChild(new BitmapSprite(-margin, 0, 2 * margin, rowHeight, teeth));
            leftPanels.add(left);
            rightPanels.add(right);
            root.addChild(left);
            root.addChild(right);
        }

        // The time box starts an eighth of the way down the screen and is a ninth of the height
        // tall; the date sits directly beneath it.
        double top = Screen.height / 8;
        timeBackground = new Sprite(Screen.width / 80, top, Screen.width * 0.6, Screen.height / 9);
        timeBackground.paint.setColor(Color.DKGRAY);
        timeBackground.filled = 1;
        timeText = new TextSprite(Screen.width / 50, top, Screen.width * 0.6, Screen.height / 9, "");
        timeText.paint.setTextSize((float) (Screen.height / 12));
        timeText.paint.setColor(Color.WHITE);
        timeText.addAction(new UpdateActions(1));
        dateText = new TextSprite(Screen.width / 36, top + Screen.height / 9, Screen.width * 0.6, Screen.height / 18, "");
        dateText.paint.setTextSize((float) (Screen.height / 30));
        dateText.paint.setColor(Color.WHITE);
        root.addChild(timeBackground);
        root.addChild(timeText);
        root.addChild(dateText);

        // Centred on the middle of the gap: on a 1080 px screen with margin 27, x is 540 + 13.5 -
        // 90 = 463.5 and the width is 180, so the centre is at 553.5.
        slider = new BitmapSprite(Screen.width / 2 + margin / 2 - Screen.width / 12, 0, Screen.width / 6, Screen.height / 10, hook);
        slider.tapHandlers = new ArrayList();
        slider.tapHandlers.add(new TapHandlers(0));
        slider.touchHandlers = new ArrayList();
        slider.touchHandlers.add(new TouchHandlers(0));
        slider.addAction(new UpdateActions(0));
        root.addChild(slider);
    }

    private Bitmap decode(int drawable) {
        return BitmapFactory.decodeResource(getResources(), drawable);
    }

    /** Closes the zipper again, before the lock is shown. */
    public void reset() {
        // The view and static DragState outlive one showing, so each showLock puts the slider back
        // on top, makes the clock opaque and drops every animation in the static running list.
        slider.offsetY = 0;
        timeText.alpha = 255;
        timeBackground.alpha = 255;
        DragState.dragging = false;
        DragState.animation = null;
        Animation.running.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        root.update();
        root.draw(canvas);
        Animation.advance();
        if (DragState.dragging || !Animation.running.isEmpty()) {
            postInvalidateOnAnimation();
        } else {
            postInvalidateDelayed(1000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                root.hitTest(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                slider.onTimeTick(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag in progress counts; a tap that started none ends here with nothing
                // done.
                if (DragState.dragging) {
                    DragState.dragging = false;
                    // Opens once the slider's top reaches half the height: on a 2000 px screen, a
                    // top of 1000 or more.
                    if (slider.getTop() >= Screen.height / 2) {
                        service.onZipperOpened();
                    } else {
                        // The slider springs back to the top while the clock fades in again.
                        Animation back = new Animation(
                                new Animation(false, slider.offsetY, 0, 12, slider),
                                new Animation(true, timeText.alpha, 255, 12, timeText, timeBackground));
                        DragState.animation = back;
                        // Queuing is what plays it: advance steps it on each onDraw, and the
                        // non-empty list keeps frames at display rate until both 12-frame halves
                        // finish and it is removed.
                        Animation.running.add(back);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
