package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SettleRunnable;
import com.google.android.material.behavior.SwipeDismissBehavior;

import drag.DragCallback;

import androidx.core.view.ViewCompat;

/**
 * This callback handles the drag and dismiss of the view. It handles positioning
 * and alpha based on the position of the view, and decides if the view should
 * be dismissed or moved back to its original position based on various conditions.
 */
public final class DismissDragCallback extends DragCallback {

    /**
     * Never null; every decision here reads its settings, its drag helper and canSwipeDismissView.
     */
    public final SwipeDismissBehavior swipeBehavior;

    /**
     * -1 means no pointer holds the view, so tryCaptureView accepts any pointer; otherwise only
     * this one.
     */
    public int activePointerId = -1;
    /**
     * Left edge at capture; distance, clamping and the settle target are all measured from it.
     */
    public int startX;

    public DismissDragCallback(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // One width matches the clamp, which allows at most one width either side of startX.
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        startX = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // True only around the requestDisallowInterceptTouchEvent call and false right
            // after; keep both assignments around that call.
            swipeBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int dy) {
        // Example: width 400, fade 0.1 to 0.6: opaque up to 40 px, transparent from 240 px, and
        // alpha 1 - 100/200 = 0.5 at 140 px.
        float startAlphaSwipeDistance = child.getWidth() * swipeBehavior.alphaStartSwipeDistance;
        float endAlphaSwipeDistance = child.getWidth() * swipeBehavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - startX);

        // Using the distance to the start position, adjust the alpha accordingly
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0);
        } else {
            // The min/max keep alpha within 0..1.
            float alpha =
                    Math.min(
                            Math.max(0f, 1f - ((distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))),
                            1.0f);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        // Reset first so the next drag can be captured by any pointer.
        activePointerId = -1;
        int childWidth = child.getWidth();
        boolean dismiss = false;
        // Any nonzero horizontal velocity decides alone and distance is ignored; a direction not in
        // 0..2 never dismisses on a fling.
        if (xVelocity != 0f) {
            // A right-to-left layout mirrors the fling direction checks.
            boolean isRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
            switch (swipeBehavior.swipeDirection) {
                case 0:
                    if (isRtl) {
                        dismiss = xVelocity < 0f;
                    } else {
                        dismiss = xVelocity > 0f;
                    }
                    break;
                case 1:
                    if (isRtl) {
                        dismiss = xVelocity > 0f;
                    } else {
                        dismiss = xVelocity < 0f;
                    }
                    break;
                case 2:
                    dismiss = true;
                    break;
            }
        } else {
            // Without a fling, dismiss once the view was dragged past the threshold
            int distance = child.getLeft() - startX;
            // Example: width 400 at threshold 0.5: releasing 200 px to either side dismisses, 199
            // px does not.
            int thresholdDistance = Math.round(child.getWidth() * swipeBehavior.dragDismissThreshold);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }

        // Not dismissed settles back at startX. Dismissed moves one width left for a leftward
        // fling, otherwise towards the side the view sits on. Example: startX 0, width 400,
        // dragged right with no fling: 400.
        int targetTransX = startX;
        if (dismiss) {
            targetTransX +=
                    (xVelocity < 0f) ? -childWidth :
                            (child.getLeft() >= startX) ? childWidth : -childWidth;
        }
        // The runnable, which carries the dismiss flag, is posted while the view still moves; a
        // view already at its target is dismissed at once.
        if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetTransX, child.getTop())) {
            ViewCompat.postOnAnimation(child, new SettleRunnable(swipeBehavior, child, dismiss));
        } else if (dismiss) {
            new SettleRunnable(swipeBehavior, child, dismiss).run();
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int min;
        int max;
        boolean rtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

        // Direction 0 allows movement only to the end side, 1 only to the start side, and any
        // other value both. It is never more than one width from startX. Example: startX 0, width
        // 400, direction 0, LTR: a left of -50 clamps to 0.
        switch (swipeBehavior.swipeDirection) {
            case 0:
                if (rtl) {
                    min = startX - child.getWidth();
                    max = startX;
                } else {
                    min = startX;
                    max = startX + child.getWidth();
                }
                break;
            case 1:
                if (rtl) {
                    min = startX;
                    max = startX + child.getWidth();
                } else {
                    min = startX - child.getWidth();
                    max = startX;
                }
                break;
            default:
                min = startX - child.getWidth();
                max = startX + child.getWidth();
                break;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Vertical movement is locked to the current top.
        return child.getTop();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture needs no other pointer dragging, or the same pointer again, and
        // canSwipeDismissView(child) returning true.
        return (activePointerId == -1 || activePointerId == pointerId) && (swipeBehavior.canSwipeDismissView(child));
    }
}
