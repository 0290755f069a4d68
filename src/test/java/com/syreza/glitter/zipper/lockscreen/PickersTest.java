package com.syreza.glitter.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;
import com.syreza.glitter.zipper.lockscreen.zipperstyle.ZipperStyleCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lock.LockViewCache;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static void assertArrows(BgCollection picker, int left, int right) {
        assertEquals(left, picker.findViewById(R.id.leftArrow).getVisibility());
        assertEquals(right, picker.findViewById(R.id.rightArrow).getVisibility());
    }

    @Test
    public void theWallpaperPickerStoresTheShownWallpaper() {
        BgCollection picker = Robolectric.buildActivity(BgCollection.class).setup().get();
        ViewPager pager = picker.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertArrows(picker, View.INVISIBLE, View.VISIBLE);
        pager.setCurrentItem(1);
        assertArrows(picker, View.VISIBLE, View.VISIBLE);
        pager.setCurrentItem(2);
        assertArrows(picker, View.VISIBLE, View.INVISIBLE);
        pager.setCurrentItem(1);
        assertArrows(picker, View.VISIBLE, View.VISIBLE);

        LockViewCache.lockView = new View(picker);
        picker.findViewById(R.id.selectButton).performClick();
        SharedPreferences prefs = picker.getSharedPreferences("sharePreference2", 0);
        assertEquals(String.valueOf(R.drawable.bg_2), prefs.getString("bg_image", null));
        assertEquals("10", prefs.getString("Blur_OpensCount", null));
        assertNull(LockViewCache.lockView);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals("Screen Lock Theme Changed.", ShadowToast.getTextOfLatestToast());

        picker = Robolectric.buildActivity(BgCollection.class).setup().get();
        picker.findViewById(R.id.backButton).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theStylePickersStoreTheTappedStyleOfTheirKind() {
        String[][] kinds = {{"ZipperStyle", "zipper_style", "Zipper Style 3 Selected"}, {"HookStyle", "hook_style", "Hook Style 3 Selected"}};
        for (String[] kind : kinds) {
            Intent intent = new Intent().putExtra("CategoryType", kind[0]);
            ZipperStyleCollection picker = Robolectric.buildActivity(ZipperStyleCollection.class, intent).setup().get();
            RecyclerView list = picker.findViewById(R.id.styleList);
            assertEquals(3, list.getAdapter().getItemCount());
            LockViewCache.lockView = new View(picker);
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals(3, picker.getSharedPreferences("sharePreference2", 0).getInt(kind[1], 0));
            assertEquals(kind[2], ShadowToast.getTextOfLatestToast());
            assertNull(LockViewCache.lockView);
            assertTrue(picker.isFinishing());
        }
        ZipperStyleCollection picker = Robolectric.buildActivity(ZipperStyleCollection.class,
                new Intent().putExtra("CategoryType", "HookStyle")).setup().get();
        picker.findViewById(R.id.backButton).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theCategoryScreenShowsItsLayout() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) category.findViewById(android.R.id.content)).getChildCount());
    }
}
