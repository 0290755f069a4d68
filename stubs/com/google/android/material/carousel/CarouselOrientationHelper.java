// Stand-in for the carousel library's orientation helper base: the edges of the carousel's area.
package com.google.android.material.carousel;

public abstract class CarouselOrientationHelper {
    public final int orientation;

    public CarouselOrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getBottomEdge();

    public abstract int getLeftEdge();

    public abstract int getRightEdge();

    public abstract int getTopEdge();
}
