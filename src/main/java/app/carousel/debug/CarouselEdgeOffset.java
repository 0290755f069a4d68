package app.carousel.debug;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselOrientationHelper;

public final class CarouselEdgeOffset extends CarouselOrientationHelper {
    public final int mode;
    public final CarouselLayoutManager layoutManager;
    public CarouselEdgeOffset(int i, CarouselLayoutManager layoutManager, int mode) {
        super(i);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }
    /**
     * Every getter switches on mode; 0 picks one formula and any other value falls to the default.
     */
    public final int getBottomEdge() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getHeight();
            default:
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
    }

    public final int getLeftEdge() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                // Zero outside mode 0, and getTopEdge is zero in mode 0, so exactly one of them is
                // zero in each mode.
                return 0;
        }
    }

    public final int getRightEdge() {
        switch (this.mode) {
            case 0:
                // Mode 0 takes the right padding off the width; other modes return the width.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getWidth();
        }
    }

    public final int getTopEdge() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
