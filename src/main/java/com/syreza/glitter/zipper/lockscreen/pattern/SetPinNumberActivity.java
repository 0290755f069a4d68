/*
 * Takes the PIN in two rounds through one input field, with firstPin holding the first entry
 * between taps; a null firstPin means the next OK starts round one. An entry of any length but
 * four is rejected without changing rounds, and a mismatch goes back to round one. On a match the
 * PIN is saved under PIN, where ZipperLockService and SettingActivity2 read it. The interstitial
 * is then shown if interstitialAd has been set, and the screen finishes.
 */
package com.syreza.glitter.zipper.lockscreen.pattern;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syreza.glitter.zipper.lockscreen.R;

import ads.AdLoadRequest;
import app.ui.AdLoadListener;
import appbase.AdRequestOptions;
import appbase.BaseActivity;
import fullscreen.FullScreenAd;

/**
 * The user types a 4-digit PIN twice; it is stored when both match.
 */
public class SetPinNumberActivity extends BaseActivity {
    /** Key of the PIN in the default preferences. */
    public static final String PIN = "pin";
    public FullScreenAd interstitialAd;
    public String firstPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pin);
        FullScreenAd.load(this, "YOUR_PIN_AD_UNIT_ID", new AdLoadRequest(new AdRequestOptions(10)), new AdLoadListener(this, 1));
        TextView prompt = findViewById(R.id.pinPrompt);
        EditText input = findViewById(R.id.pinInput);
        findViewById(R.id.pinOk).setOnClickListener(view -> {
            String pin = input.getText().toString();
            // Cleared before any check, so each attempt, accepted or not, starts from an empty
            // field.
            input.setText("");
            if (pin.length() != 4) {
                Toast.makeText(this, R.string.enter_pin, Toast.LENGTH_SHORT).show();
            } else if (firstPin == null) {
                firstPin = pin;
                prompt.setText(R.string.confirm_pin);
            } else if (!firstPin.equals(pin)) {
                firstPin = null;
                prompt.setText(R.string.enter_pin);
                Toast.makeText(this, "The PINs do not match.", Toast.LENGTH_SHORT).show();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PIN, pin).apply();
                Toast.makeText(this, "PIN set.", Toast.LENGTH_SHORT).show();
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                finish();
            }
        });
    }
}
