/*
 * Receives the result of a full-screen ad load and stores it on the host activity chosen by the
 * type code. Type 0 means the host is a SplashActivity: the ad, or null on failure, goes into its
 * interstitialAd field, the next button background is switched and the loading view is hidden. On
 * success an AdEventCallback wrapping this listener is also attached to the ad's remote object,
 * which is how dismissal later reaches the splash navigation. Any other type treats the host as a
 * SetPinNumberActivity and only sets or clears its interstitialAd field.
 */
package app.ui;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SplashActivity;
import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;

import appbase.BaseActivity;

import fullscreen.AdLoadError;
import fullscreen.ContentCallbackAdapter;
import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;
import fullscreen.LocalInterstitialAd;
import fullscreen.RemoteInterstitial;

public final class AdLoadListener extends FullScreenAdLoadCallback {
   public AdLoadListener(BaseActivity hostActivity, int i) {
   	super();
   	this.type = i;
   	this.activity = hostActivity;
   }
   
   /**
    * Picks the host cast: 0 for SplashActivity, any other value for SetPinNumberActivity; a host
    * of the wrong class throws ClassCastException at the first callback.
    */
   public final int type;
   public final BaseActivity activity;

   @Override
   public final void onAdFailedToLoad(AdLoadError error) {
      int kind = type;
      BaseActivity host = activity;
      
      switch (kind) {
      case 0:
        Log.i("TAG", error.message);
        ((SplashActivity)host).interstitialAd = null;
        ((SplashActivity)host).nextButton.setBackgroundResource(R.drawable.next_btn);
        ((SplashActivity)host).loadingView.setVisibility(View.INVISIBLE);
        return;
      default:
        ((SetPinNumberActivity) host).interstitialAd = null;
        return;
      }
   }

   @Override
   public final void onAdLoaded(Object obj) {
      int kind = type; 
     
      switch (kind) {
      case 0:
        // Both branches forward to handleAdLoaded, which does the per-type dispatch itself.
        handleAdLoaded((FullScreenAd) obj);
        break;
      default:
        handleAdLoaded((FullScreenAd) obj);
        break;
      }
   }
    
   public final void handleAdLoaded(FullScreenAd ad) {
      int kind = type; 
      BaseActivity host = activity;
	   
	   switch (kind) {
	   default:
	      ((SetPinNumberActivity) host).interstitialAd = ad;
	      return;
	   
	   case 0:
	      ((SplashActivity) host).interstitialAd = ad;
	      Log.i("TAG", "onAdLoaded");
	      ((SplashActivity) host).nextButton.setBackgroundResource(R.drawable.next_btn_ad);
	      ((SplashActivity) host).loadingView.setVisibility(View.INVISIBLE);
	      // The ad is read back from the field just set and cast to LocalInterstitialAd; any other
	      // FullScreenAd implementation throws ClassCastException here.
	      FullScreenAd loadedAd = ((SplashActivity) host).interstitialAd;
	      AdEventCallback callback = new AdEventCallback(this);
	      LocalInterstitialAd adImpl = (LocalInterstitialAd)loadedAd;
	      try {
	         RemoteInterstitial remote = adImpl.remote;
	         // With no remote object the content callback is never attached, so AdEventCallback
	         // receives no events for this ad.
	         if (remote != null) {
	            remote.setContentCallback(new ContentCallbackAdapter(callback));
	         }
	      } catch (RemoteException rex) {
	         // A failed remote call is logged and swallowed; the ad stays stored on the activity
	         // without the callback attached.
	         ads.AdLog.warn("#007 Could not call remote method.", rex);     
	      }
      }
   }
}
