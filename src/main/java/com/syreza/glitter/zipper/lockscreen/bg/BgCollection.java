/*
 * A ViewPager shows the three backgrounds through a BoxedIntegerArray adapter, and an
 * ArrowVisibilityUpdater follows page changes to update the arrows. The select listener is handed
 * the pager, and back goes through DispatchClickListener with 1.
 */
package com.syreza.glitter.zipper.lockscreen.bg;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.syreza.glitter.zipper.lockscreen.R;

import app.lockscreen.wallpaper.ArrowVisibilityUpdater;
import app.lockscreen.wallpaper.BgSelectClickListener;
import app.lockscreen.wallpaper.BoxedIntegerArray;
import app.ui.DispatchClickListener;
import appbase.BaseActivity;

/**
 * Wallpaper picker: one wallpaper a page, arrows to the pages beside, a select and a back button.
 */
public class BgCollection extends BaseActivity {
    public static int flag;
    public final Integer[] images = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
    public final int[] blurValues = {5, 10, 15};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_collection);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new BoxedIntegerArray(images));
        ArrowVisibilityUpdater arrows = new ArrowVisibilityUpdater(this, findViewById(R.id.leftArrow), findViewById(R.id.rightArrow));
        viewPager.addOnPageChangeListener(arrows);
        // Adding a listener does not report the page already showing, so page 0 is passed in by
        // hand to set the arrows before any swipe.
        arrows.onPageSelected(0);
        findViewById(R.id.selectButton).setOnClickListener(new BgSelectClickListener(this, viewPager));
        findViewById(R.id.backButton).setOnClickListener(new DispatchClickListener(1, this));
    }
}
