/*
 * One click handler shared by many screens and widgets, where the action code picks both the
 * branch and the type the target is cast to. Codes cover the splash next button, closing the
 * background and style collections, opening the system notification-listener and overlay settings,
 * saving a chosen zipper or hook style, and text-field end icons that clear text, open a dropdown
 * or toggle password masking. Any code not listed is handled as the password toggle. The caller
 * must pass a target matching the code, since every cast is unchecked and a mismatch throws
 * ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import adapter.StyleAdapter;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SettingActivity;
import com.syreza.glitter.zipper.lockscreen.SplashActivity;
import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.info.AccessPermissionActivity;
import com.syreza.glitter.zipper.lockscreen.info.OverlayPermissionActivity;
import com.syreza.glitter.zipper.lockscreen.zipperstyle.ZipperStyleCollection;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import lock.LockViewCache;

public final class DispatchClickListener implements View.OnClickListener {
   /**
    * Branch selector; it also fixes which class target must be.
    */
   public final int action;
   public final Object target;
   
   public DispatchClickListener(int i, Object obj) {
      action = i;
      target = obj;
   }

   @Override
   public final void onClick(View view) {
      int selected = action;
      Object owner = target;
      
      switch (selected) {
      case 0:
         SplashActivity splashActivity = (SplashActivity)owner;
      	fullscreen.FullScreenAd interstitialAd = splashActivity.interstitialAd;
      // A loaded ad is shown and navigation is left to AdEventCallback.onAdDismissed, which makes
      // the same screen choice as the else branch below.
      if (interstitialAd != null) { 
        	interstitialAd.show(splashActivity);
      } else {
         boolean overlay_perm = splashActivity.preferences.getBoolean("_overlay_Perm1", false);
			Intent nextIntent = null;
		   if(!overlay_perm && splashActivity.needsOverlayPermission()) { 
		      nextIntent = new Intent(splashActivity.getApplicationContext(), OverlayPermissionActivity.class);
      	} else { 
         	// Starting at true means a stored pap_Perm2 of true skips the system lookup and leads
         	// to the settings screen.
         	boolean hasAccess = true;
         	boolean pap_Perm2 = splashActivity.preferences.getBoolean("pap_Perm2", false);
         	if(!pap_Perm2) {
         	   String listeners = Settings.Secure.getString(splashActivity.getContentResolver(),
         	         "enabled_notification_listeners");
         	   String packageName = splashActivity.getPackageName();
         	   // A null setting counts as no access; otherwise a plain substring match on the
         	   // package name decides.
         	   hasAccess = listeners != null && listeners.contains(packageName);
         	}
         	if(!hasAccess) {
			     nextIntent = new Intent(splashActivity.getApplicationContext(), AccessPermissionActivity.class);
		      } else {
			     nextIntent = new Intent(splashActivity.getApplicationContext(), SettingActivity.class);
         	}
         }
			// Whichever screen was chosen, the splash activity is finished so it does not stay on
			// the back stack.
			splashActivity.startActivity(nextIntent);
		   splashActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
		   splashActivity.finish();
      }
         return;
      	case 1:
         ((BgCollection)owner).finish();
         return;
      
      case 2:
         // The target is used only as the context that starts the settings screen.
         AccessPermissionActivity accessActivity = (AccessPermissionActivity)owner;
         Intent intent;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         	intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
      	} else {
         	intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
      	}
      	// The three flags are combined for the start.
      	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
           accessActivity.startActivity(intent);
         return;
       
      case 3:
         OverlayPermissionActivity overlayActivity = (OverlayPermissionActivity) owner;
         // Below Android M nothing is started and the click has no effect.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		      // The package URI opens the overlay settings page on this app's own entry.
		      Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
		      Uri.parse("package:" + overlayActivity.getPackageName()));
			   intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		   	overlayActivity.startActivity(intent2);
         }
         return;

      case 4:
         StyleAdapter styleAdapter = (StyleAdapter)owner;
         // The style number comes from the clicked view's tag, which must be an Integer; a missing
         // tag throws NullPointerException on unboxing.
         int style = ((Integer)view.getTag()).intValue();
         // The match ignores case, and any other category, including an unexpected one, is saved
         // as a hook style.
         boolean isZipperStyle = styleAdapter.categoryType.equalsIgnoreCase("ZipperStyle");
         Context context = styleAdapter.context;
         if (isZipperStyle) {
            Toast.makeText(context, "Zipper Style " + style + " Selected", Toast.LENGTH_SHORT).show();
		      // Both styles live in the same sharePreference2 file under different keys, so
		      // choosing one never overwrites the other.
		      SharedPreferences.Editor preferenceEditor = context.getSharedPreferences("sharePreference2", Context.MODE_PRIVATE).edit();
		      preferenceEditor.putInt("zipper_style", style);
		      preferenceEditor.apply();
         } else {
            Toast.makeText(context, "Hook Style " + style + " Selected", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor preferenceEditor1 = context.getSharedPreferences("sharePreference2", Context.MODE_PRIVATE).edit();
            preferenceEditor1.putInt("hook_style", style);
            preferenceEditor1.apply();
         }

         // After saving, the lock view cache is cleared and the adapter's context is finished, so
         // that context must be an Activity or the cast throws.
         LockViewCache.clear();
         ((Activity)context).finish();
         return;

      case 5:
         ((ZipperStyleCollection)owner).finish();
         return;

      case 6: 
         ((MaterialDatePicker)owner).toggleInputMode();
         // Always throws a NullPointerException after toggleInputMode() returns.
         throw null;
         
      case 7: 
         ClearTextEndIconDelegate clearDelegate = (ClearTextEndIconDelegate)owner;
         EditText editText = clearDelegate.editText;
         // A delegate with no attached EditText ignores the click.
         if (editText == null)
            return;
         Editable editable = editText.getText();
         // clear() empties the existing Editable in place rather than replacing the text object.
         if (editable != null)
            editable.clear();
         // The end icon is refreshed after the text changes so its state follows the now empty
         // field.
         clearDelegate.refreshEndIcon();
         return;
         
      case 8: 
         ((DropdownMenuEndIconDelegate)owner).toggleDropdown();
         return;

      default: 
	      PasswordToggleEndIconDelegate toggleDelegate = (PasswordToggleEndIconDelegate)owner;
	      TextView textView = toggleDelegate.editText;
	      if (textView == null)
	         return;
	      // The cursor is read first because swapping the transformation method can reset the
	      // selection; it is restored only when non-negative, since -1 means no selection.
	      int selectionEnd = textView.getSelectionEnd();
	      boolean isPassword = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
	      // Masked text becomes plain by setting null; plain text gets the shared password
	      // transformation.
	      textView.setTransformationMethod(isPassword ? null : PasswordTransformationMethod.getInstance());
	      if (selectionEnd >= 0)
	         toggleDelegate.editText.setSelection(selectionEnd);
	      // The icon is refreshed last so it reflects the new masking state.
	      toggleDelegate.refreshEndIcon();
	      return;
      }
   }
}
