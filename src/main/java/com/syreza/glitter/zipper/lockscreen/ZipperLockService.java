/*
 * Shows the lock as an overlay window whose root FrameLayout holds the HomeScreen scene as child 0
 * and a hidden keypad as child 1. The root and scene are built once, kept in LockViewCache and
 * reused; only the keypad is rebuilt for each showing. HomeScreen calls onZipperOpened when the
 * slider is released low enough: without a stored PIN that unlocks, otherwise the keypad appears
 * and onKeyPressed gathers digits until four match. unlock removes the window, clears
 * ConstantData.activeLock and stops the service.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;

import app.ui.ZipperLockClickListener;
import home.HomeScreen;
import lock.LockViewCache;

/**
 * The lock: an overlay window with the zipper scene and, when a PIN is set, a keypad that shows
 * once the zipper is open.
 */
public class ZipperLockService extends Service {
    /** Keypad keys in grid order: k 0 is the digit 1, k 1 deletes, k 2..9 the digits, k 10 is 0. */
    private static final int[] KEY_ORDER = {0, 2, 3, 4, 5, 6, 7, 8, 9, 1, 10};
    public int keyPressCount;
    /**
     * Digits typed so far; emptied by showLock and after a wrong attempt.
     */
    public String typed = "";
    public HomeScreen scene;
    public View keypad;
    public TextView pinText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showLock();
        return START_NOT_STICKY;
    }

    public void showLock() {
        // A non-null activeLock means an overlay is already up, so a repeated start, as each
        // screen-off sends, adds no second window.
        if (ConstantData.activeLock != null) {
            return;
        }
        FrameLayout root = (FrameLayout) LockViewCache.lockView;
        if (root == null) {
            root = new FrameLayout(this);
            root.addView(new HomeScreen(this));
            LockViewCache.lockView = root;
        } else {
            // On reuse, child 1 is the old keypad; it is replaced so that pinText and keypad refer
            // to the panel actually shown.
            root.removeViewAt(1);
        }
        scene = (HomeScreen) root.getChildAt(0);
        // Set before any touch can arrive, because HomeScreen calls service.onZipperOpened on
        // release.
        scene.service = this;
        scene.reset();
        typed = "";
        keypad = buildKeypad();
        root.addView(keypad);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        getSystemService(WindowManager.class).addView(root, params);
        // Set only after addView returns, so a failed addView leaves the marker null.
        ConstantData.activeLock = root;
    }

    private View buildKeypad() {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xCC000000);
        panel.setVisibility(View.GONE);
        pinText = new TextView(this);
        pinText.setTextColor(Color.WHITE);
        pinText.setTextSize(32);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.addView(pinText, wrap);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        // With three columns, the keys fill rows 1 2 3, then 4 5 6, then 7 8 9, with Del and then
        // 0 in the last row.
        for (int k : KEY_ORDER) {
            Button button = new Button(this);
            button.setText(k == 1 ? "Del" : k == 0 ? "1" : String.valueOf(k % 10));
            button.setOnClickListener(new ZipperLockClickListener(this, k));
            grid.addView(button);
        }
        panel.addView(grid, wrap);
        return panel;
    }

    private String savedPin() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(SetPinNumberActivity.PIN, null);
    }

    /** The zipper is open: unlock, or ask for the PIN when one is set. */
    public void onZipperOpened() {
        if (savedPin() == null) {
            unlock();
        } else {
            keypad.setVisibility(View.VISIBLE);
        }
    }

    /** A digit, or -1 to delete the last one; four digits are checked against the stored PIN. */
    public void onKeyPressed(int value) {
        if (value == -1) {
            if (!typed.isEmpty()) {
                typed = typed.substring(0, typed.length() - 1);
            }
        } else {
            typed += value;
        }
        // One dot per typed digit: with "12" typed, substring(0, 2) shows two.
        pinText.setText("\u25CF\u25CF\u25CF\u25CF".substring(0, typed.length()));
        if (typed.length() == 4) {
            // If the PIN was deleted while the keypad was showing, savedPin is null and the entry
            // counts as wrong.
            if (typed.equals(savedPin())) {
                unlock();
            } else {
                typed = "";
                pinText.setText("");
                Toast.makeText(this, "Wrong PIN.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void unlock() {
        // The root leaves the window but stays in LockViewCache for the next showLock.
        getSystemService(WindowManager.class).removeView(ConstantData.activeLock);
        ConstantData.activeLock = null;
        stopSelf();
    }
}
