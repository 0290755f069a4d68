// Stand-in for the carousel library's layout manager: lays its items out in one row (orientation
// 0) or one column, keeps its size in n and o, and its edges in q.
package com.google.android.material.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.debug.CarouselEdgeOffset;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public final CarouselEdgeOffset q;
    public int n;
    public int o;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
        this.q = new CarouselEdgeOffset(orientation, this, orientation);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        n = getWidth();
        o = getHeight();
        detachAndScrapAttachedViews(recycler);
        int x = C();
        int y = E();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, x, y, x + w, y + h);
            if (z0()) {
                x += w;
            } else {
                y += h;
            }
        }
    }

    public int B() {
        return getPaddingBottom();
    }

    public int C() {
        return getPaddingLeft();
    }

    public int D() {
        return getPaddingRight();
    }

    public int E() {
        return getPaddingTop();
    }

    /** Whether the items run horizontally. */
    public boolean z0() {
        return orientation == 0;
    }
}
