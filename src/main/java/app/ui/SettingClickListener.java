/*
 * Handles the settings screen buttons, where the action code chooses between toggling the lock and
 * opening another screen. Code 0 turns the lock off or on: it writes the LockScreen1 default
 * preference, swaps the check and state icons, records the state through LockPrefs and stops or
 * starts LockScreenService, also clearing the cached lock view and the active lock when turning
 * off. Code 1 opens SettingActivity2 through the activity's result launcher, code 2 the background
 * collection, code 3 the style collection with a CategoryType of ZipperStyle, and any other code
 * the same screen with HookStyle.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SettingActivity;
import com.syreza.glitter.zipper.lockscreen.SettingActivity2;
import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.lockservice.LockScreenService;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;
import com.syreza.glitter.zipper.lockscreen.zipperstyle.ZipperStyleCollection;

import lock.LockViewCache;
import util.LockPrefs;

public final class SettingClickListener implements View.OnClickListener {
   /**
    * Branch selector fixed at construction; one listener is built per button.
    */
   public final int action;
   public final SettingActivity activity;
   
   public SettingClickListener(SettingActivity settingactivity, int i) {
      action = i;
      activity = settingactivity;
   }

   @Override
   public final void onClick(View view) {
      int selected = action;
      SettingActivity settingActivity = activity; 
      
      switch (selected) {
      case 0 :
         // The current state comes from LockPrefs, so each click flips it.
         if (LockPrefs.isLockEnabled(settingActivity)) {
		      // Passed as a boxed Boolean because LockPrefs.setLockEnabled takes that type.
		      Boolean disabled = Boolean.valueOf(false);
		      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
		      editor.putBoolean("LockScreen1", false);
		      editor.apply();
		      settingActivity.lockCheckImage.setImageResource(R.drawable.uncheck);
		      settingActivity.lockStateIcon.setImageResource(R.drawable.ic_baseline_close_24);
		      LockPrefs.setLockEnabled(settingActivity, disabled);
		      // The service is stopped after the preferences and icons are updated, so the screen
		      // shows the off state even before the service ends.
		      Intent intent = new Intent(settingActivity, LockScreenService.class);
		      settingActivity.stopService(intent);
		      // The cached lock view and the shared activeLock reference are dropped so no stale
		      // lock stays reachable after the service stops.
		      LockViewCache.clear();
		      if(ConstantData.activeLock != null) {
		         ConstantData.activeLock = null;
		      }
         } else {
            // Writes "LockScreen1" true unless it is stored true already.
            if (!LockPrefs.isLockPreferenceSet(settingActivity)) {
		         SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
		         editor.putBoolean("LockScreen1", true);
		         editor.apply();
            }
         	// Icons are updated before the service starts, matching the off branch order.
         	settingActivity.lockCheckImage.setImageResource(R.drawable.check);
            settingActivity.lockStateIcon.setImageResource(R.drawable.ic_baseline_check_24);
            LockPrefs.setLockEnabled(settingActivity, Boolean.valueOf(true));
            Intent intent2 = new Intent(settingActivity, LockScreenService.class);
            // From Android O on, the service is started as a foreground service, which must then
            // promote itself to the foreground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		         androidx.core.content.ContextCompat.startForegroundService(settingActivity, intent2);
            } else {
               settingActivity.startService(intent2);
            }
         }
         return;

      case 1:
         Intent intent3 = new Intent(settingActivity, SettingActivity2.class);
         // Launching through activityLauncher rather than startActivity lets SettingActivity's
         // registered result callback receive the outcome of SettingActivity2.
         settingActivity.activityLauncher.launch(intent3);
         // The transition override follows the launch, so it applies to the new screen.
         settingActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
         return;

      case 2:
         // Unlike code 1, these screens are started without a result launcher, so nothing is
         // returned to SettingActivity.
         Intent intent4 = new Intent(settingActivity, BgCollection.class);
         settingActivity.startActivity(intent4);
         settingActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
         return;

      case 3:
         Intent intent5 = new Intent(settingActivity, ZipperStyleCollection.class);
         intent5.putExtra("CategoryType", "ZipperStyle");
         settingActivity.startActivity(intent5);
         settingActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
         return;

      default:
         // The two style codes open the same screen and differ only in this extra.
         Intent intent7 = new Intent(settingActivity, ZipperStyleCollection.class);
         intent7.putExtra("CategoryType", "HookStyle");
         settingActivity.startActivity(intent7);
         settingActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
         return;
      }
   }
}
