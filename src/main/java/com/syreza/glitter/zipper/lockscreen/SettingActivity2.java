/*
 * The PIN row's check image mirrors whether the default preferences contain the PIN key. A tap on
 * the row either deletes the stored PIN on the spot or opens SetPinNumberActivity. onResume
 * redraws the image, so a PIN saved on that screen shows once the user comes back.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;

import appbase.BaseActivity;

/**
 * Lock settings: one PIN row; turning it on sets a PIN, turning it off removes it.
 */
public class SettingActivity2 extends BaseActivity {
    public ImageView pinCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting2);
        pinCheck = findViewById(R.id.pinCheck);
        findViewById(R.id.pinRow).setOnClickListener(view -> {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (prefs.contains(SetPinNumberActivity.PIN)) {
                // Deleting keeps this screen in front, so onResume will not run and the image has
                // to be redrawn here.
                prefs.edit().remove(SetPinNumberActivity.PIN).apply();
                showPinState();
            } else {
                startActivity(new Intent(this, SetPinNumberActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showPinState();
    }

    public void showPinState() {
        boolean set = PreferenceManager.getDefaultSharedPreferences(this).contains(SetPinNumberActivity.PIN);
        pinCheck.setImageResource(set ? R.drawable.check : R.drawable.uncheck);
    }
}
