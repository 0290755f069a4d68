// Stand-in for the carousel library's layout manager: lays its items out in one row (orientation
// 0) or one column, and keeps the edges of its area in orientationHelper.
package com.google.android.material.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.debug.CarouselEdgeOffset;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public final CarouselEdgeOffset orientationHelper;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
        this.orientationHelper = new CarouselEdgeOffset(orientation, this, orientation);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lays out every item and never scrolls, unlike the library's carousel, which scrolls and
     * recycles items.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, x, y, x + w, y + h);
            if (isHorizontal()) {
                x += w;
            } else {
                y += h;
            }
        }
    }

    /** Whether the items run horizontally. */
    public boolean isHorizontal() {
        return orientation == 0;
    }
}
