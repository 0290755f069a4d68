package app.carousel.debug;

import com.google.android.gms.internal.ads.v2_2;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselEdgeOffset extends v2_2 {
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
    public final int d() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.o;
            default:
                return this.layoutManager.o - this.layoutManager.B();
        }
    }

    public final int e() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.C();
            default:
                // e returns 0 outside mode 0 and g returns 0 in mode 0, so exactly one of them is
                // zero in each mode.
                return 0;
        }
    }

    public final int f() {
        switch (this.mode) {
            case 0:
                // In mode 0 this offsets n by D(); other modes return n unchanged.
                return this.layoutManager.n - this.layoutManager.D();
            default:
                return this.layoutManager.n;
        }
    }

    public final int g() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.E();
        }
    }
}
