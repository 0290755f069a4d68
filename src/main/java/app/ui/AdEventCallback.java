/*
 * Receives full-screen ad events for the splash screen and, once the ad is dismissed, sends the
 * user on to the next screen. The callback holds the AdLoadListener that created it and reaches
 * the splash activity through that listener's activity field. Every event clears the stored
 * interstitial, so a later tap on the next button navigates directly instead of showing the ad. On
 * dismissal it picks the overlay-permission, notification-access or settings screen from two
 * stored flags and the system's list of enabled notification listeners, then starts it with a
 * slide transition and finishes the splash activity.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SettingActivity;
import com.syreza.glitter.zipper.lockscreen.SplashActivity;
import com.syreza.glitter.zipper.lockscreen.info.AccessPermissionActivity;
import com.syreza.glitter.zipper.lockscreen.info.OverlayPermissionActivity;

public final class AdEventCallback extends fullscreen.FullScreenContentCallback {
   /**
    * The listener's activity field must hold a SplashActivity; each callback casts it without a
    * check.
    */
   public final AdLoadListener loadListener;

   public AdEventCallback(AdLoadListener adLoadListener) {
      super(4);
      loadListener = adLoadListener;
   }

   @Override
   public final void onAdDismissed() {
      Log.d("TAG", "The ad was dismissed.");
      AdLoadListener aLoadListener = loadListener;
      ((SplashActivity) aLoadListener.activity).interstitialAd = null;
	   SplashActivity splashActivity = ((SplashActivity) aLoadListener.activity);
	   SharedPreferences preferences = splashActivity.preferences;

	   // A missing key reads as false, so the overlay screen is chosen whenever the flag is unset
	   // and the activity reports the permission is still needed.
	   boolean overlay_perm = preferences.getBoolean("_overlay_Perm1", false);
	   
	   Intent nextIntent = null;
	   if(!overlay_perm && ((SplashActivity) aLoadListener.activity).needsOverlayPermission()) { 
	      nextIntent = new Intent(splashActivity.getApplicationContext(), OverlayPermissionActivity.class);
	   } else {
	      // A stored true for pap_Perm2 skips the notification-access lookup and falls through to
	      // the settings screen.
	      boolean pap_Perm2 = ((SplashActivity) aLoadListener.activity).preferences.getBoolean("pap_Perm2", false);
	      if (!pap_Perm2) {
	         String listeners = Settings.Secure.getString(((SplashActivity) aLoadListener.activity).getContentResolver(), "enabled_notification_listeners");
	         String packageName = ((SplashActivity) aLoadListener.activity).getPackageName();
	         // Access counts as granted only when the secure setting exists and its text contains
	         // this app's package name; a null setting means no access.
	         boolean noAccess = !(listeners != null && listeners.contains(packageName));
	         if(noAccess) {
			      Intent intent = new Intent(((SplashActivity) aLoadListener.activity).getApplicationContext(), AccessPermissionActivity.class);
			      ((SplashActivity) aLoadListener.activity).startActivity(intent);
			      ((SplashActivity) aLoadListener.activity).overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
			      ((SplashActivity) aLoadListener.activity).finish();
			      // This branch has already started its screen and finished the splash, so
			      // returning stops the settings screen from being started as well.
			      return;
	         }
	      }
	      nextIntent = new Intent(splashActivity.getApplicationContext(), SettingActivity.class);
      }
      // Only the overlay and settings branches reach this point, and both set nextIntent, so it is
      // never null here.
      splashActivity.startActivity(nextIntent);
      ((SplashActivity) aLoadListener.activity).overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
      ((SplashActivity) aLoadListener.activity).finish();
   }

   /**
    * Only the stored ad is cleared; no navigation happens, so the user stays on the splash screen
    * until the next button is tapped again.
    */
   @Override
   public final void onAdFailedToShow() {
      ((SplashActivity) loadListener.activity).interstitialAd = null;
      Log.d("TAG", "The ad failed to show.");
   }

   @Override
   public final void onAdShown() {
      ((SplashActivity) loadListener.activity).interstitialAd = null;
      Log.d("TAG", "The ad was shown.");
   }
}
