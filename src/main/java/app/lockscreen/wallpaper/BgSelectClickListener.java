/*
 * Applies the wallpaper shown in the pager when clicked. The current page index picks matching
 * entries from the collection's images and blurValues arrays, which are saved as strings in the
 * "sharePreference2" preferences. The lock-view cache is then cleared, the collection activity
 * reports RESULT_OK and finishes, and a toast confirms the change.
 */
package app.lockscreen.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.utils.ConstantData;

public final class BgSelectClickListener implements View.OnClickListener {
    public final ViewPager viewPager;
    public final BgCollection collection;

    public BgSelectClickListener(BgCollection collection, ViewPager viewPager) {
        this.collection = collection;
        this.viewPager = viewPager;
    }

    @Override
    public final void onClick(View view) {
        int i = BgCollection.flag;
        BgCollection collection = this.collection;
        collection.getClass();
        // Used to index both arrays, so each must have at least currentItem + 1 entries.
        int currentItem = this.viewPager.getCurrentItem();
        String image = String.valueOf(collection.images[currentItem]);
        String blurValue = String.valueOf(collection.blurValues[currentItem]);
        int mode = ConstantData.mode;
        SharedPreferences.Editor editor = collection.getSharedPreferences("sharePreference2", Context.MODE_PRIVATE).edit();
        editor.putString("bg_image", image);
        editor.apply();
        // A second editor on the same file; each apply commits its one key independently.
        SharedPreferences.Editor blurEditor = collection.getSharedPreferences("sharePreference2", Context.MODE_PRIVATE).edit();
        blurEditor.putString("Blur_OpensCount", blurValue);
        blurEditor.apply();
        lock.LockViewCache.clear();
        // Set before finish so the caller receives RESULT_OK with an empty Intent.
        collection.setResult(Activity.RESULT_OK, new Intent());
        collection.finish();
        Toast.makeText(collection.getApplicationContext(), "Screen Lock Theme Changed.", Toast.LENGTH_LONG).show();
    }
}
