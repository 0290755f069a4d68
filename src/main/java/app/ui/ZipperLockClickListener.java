/*
 * Forwards taps on the lock-screen keys to ZipperLockService, one listener per key with its key
 * code fixed at construction. Every tap first increments the service's keyPressCount and then
 * calls onKeyPressed with a value mapped from that code. Codes 2 to 9 pass through unchanged, 0
 * passes 1, 1 passes -1, and any other code passes 0.
 */
package app.ui;

import android.view.View;

import com.syreza.glitter.zipper.lockscreen.ZipperLockService;

public final class ZipperLockClickListener implements View.OnClickListener {
  
   /**
    * Key code as assigned to the button, not always the value sent on; for example key 0 sends 1
    * and key 1 sends -1.
    */
   public final int key;
   /**
    * Service that owns the shared key counter and the input handling.
    */
   public final ZipperLockService service;
   
   public ZipperLockClickListener(ZipperLockService zipperlockservice, int i) {
       key = i;
       service = zipperlockservice;
   }

   @Override
   public final void onClick(View view) { 
   	int pressed = key;
	ZipperLockService lockService = service;
	
	switch (pressed) {
	default:
      // In every branch the count goes up before onKeyPressed runs.
      lockService.keyPressCount++;
      lockService.onKeyPressed(0);
      return;

	// Code 0 is mapped to 1, not passed through.
	case 0:
      lockService.keyPressCount++;
      lockService.onKeyPressed(1);
      return;
	
	// Code 1 is mapped to -1.
	case 1:
      lockService.keyPressCount++;
      lockService.onKeyPressed(-1);
      return;

    // Codes 2 to 9 are sent unchanged.
    case 9: 
      lockService.keyPressCount++;
      lockService.onKeyPressed(9);
      return;
      
    case 2:
      lockService.keyPressCount++;
      lockService.onKeyPressed(2);
      return;

	case 3:
      lockService.keyPressCount++;
      lockService.onKeyPressed(3);
      return;
   
   case 4: 
      lockService.keyPressCount++;
      lockService.onKeyPressed(4);
      return;

   case 5:
      lockService.keyPressCount++;
      lockService.onKeyPressed(5);
      return;

   case 6: 
      lockService.keyPressCount++;
      lockService.onKeyPressed(6);
      return;

   case 7: 
      lockService.keyPressCount++;
      lockService.onKeyPressed(7);
      return;

   case 8: 
      lockService.keyPressCount++;
      lockService.onKeyPressed(8);
      return;
	}
   }
}
