/*
 * Narrows ViewDragHelper.Callback: the framework overloads are final and forward to shorter
 * abstract ones, dropping top and dx on a position change, dx on horizontal clamps and dy on
 * vertical ones.
 */
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * A ViewDragHelper callback whose position and clamp calls take fewer parameters.
 */
public abstract class DragCallback extends ViewDragHelper.Callback {

    public abstract void onViewPositionChanged(View child, int left, int dy);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Final, so a subclass cannot override the full overload and skip its short form.
     */
    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, dy);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }
}
