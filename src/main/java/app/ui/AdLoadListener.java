package app.ui;

import android.os.RemoteException;
import android.util.Log;

import com.syreza.glitter.zipper.lockscreen.R;
import com.syreza.glitter.zipper.lockscreen.SplashActivity;
import com.syreza.glitter.zipper.lockscreen.pattern.SetPinNumberActivity;
import com.google.android.gms.internal.ads.ek;

import e.n_2;

import n2.l_2;

import t2.i0_2;
import t2.r_2;

/**
 * Load listener shared by two screens: type 0 is the splash, any other value SetPinNumberActivity;
 * host must match or the casts throw.
 */
public final class AdLoadListener extends w2.b_2 {
   public AdLoadListener(n_2 hostActivity, int i) {
   	super();
   	this.type = i;
   	this.activity = hostActivity;
   }
   
   public final int type;
   public final n_2 activity;

   @Override
   public final void g(l_2 error) {
      int kind = type;
      n_2 host = activity;
      
      switch (kind) {
      case 0:
        // On failure the splash hides its spinner and shows the plain next button so the user
        // isn't blocked.
        Log.i("TAG", (String) error.c);
        ((SplashActivity)host).interstitialAd = null;
        ((SplashActivity)host).nextButton.setBackgroundResource(R.drawable.next_btn);
        ((SplashActivity)host).loadingView.setVisibility(4);
        return;
      default:
        ((SetPinNumberActivity) host).interstitialAd = null;
        return;
      }
   }

   @Override
   public final void h(Object obj) {
      int kind = type; 
     
      switch (kind) {
      case 0:
        // Both branches do the same thing; the split is by type inside handleAdLoaded.
        handleAdLoaded((w2.a_2) obj);
        break;
      default:
        handleAdLoaded((w2.a_2) obj);
        break;
      }
   }
    
   public final void handleAdLoaded(w2.a_2 ad) {
      int kind = type; 
      n_2 host = activity;
	   
	   switch (kind) {
	   default:
	      ((SetPinNumberActivity) host).interstitialAd = ad;
	      return;
	   
	   case 0:
	      ((SplashActivity) host).interstitialAd = ad;
	      Log.i("TAG", "onAdLoaded");
	      ((SplashActivity) host).nextButton.setBackgroundResource(R.drawable.next_btn_ad);
	      ((SplashActivity) host).loadingView.setVisibility(4);
	      w2.a_2 loadedAd = ((SplashActivity) host).interstitialAd;
	      // Callbacks are attached only for the splash; the pin screen gets no dismiss handling
	      // here.
	      AdEventCallback callback = new AdEventCallback(this);
	      ek adImpl = (ek)loadedAd;
	      try {
	         i0_2 remote = adImpl.c;
	         // With no remote binding the callback is never attached, so dismiss navigation won't
	         // run.
	         if (remote != null) {
	            remote.t2(new r_2(callback));
	         }
	      } catch (RemoteException rex) {
	         v2.i0_2.l("#007 Could not call remote method.", rex);     
	      }
      }
   }
}
