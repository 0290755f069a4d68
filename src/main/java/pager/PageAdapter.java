/*
 * Pager adapter giving each page one center-cropped ImageView of the drawable id at that position
 * in values. getCount and instantiateItem cast this to BoxedIntegerArray, so a subclass of any
 * other type fails there. Each page's ImageView is also its key object, so isViewFromObject
 * compares by identity and destroyItem removes that same view from the container.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.lockscreen.wallpaper.BoxedIntegerArray;

/**
 * One picture a page; every instance is a BoxedIntegerArray of drawable ids.
 */
public abstract class PageAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return ((BoxedIntegerArray) this).values.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(((BoxedIntegerArray) this).values[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
