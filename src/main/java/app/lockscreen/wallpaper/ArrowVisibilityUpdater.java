package app.lockscreen.wallpaper;

import android.view.View;
import android.widget.ImageView;

import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;

import pager.PageSelectionListener;

public final class ArrowVisibilityUpdater implements PageSelectionListener {
    public final ImageView prevArrow;
    public final ImageView nextArrow;
    public final BgCollection collection;
    public ArrowVisibilityUpdater(BgCollection collection, ImageView prevArrow, ImageView nextArrow) {
        this.collection = collection;
        this.prevArrow = prevArrow;
        this.nextArrow = nextArrow;
    }

    // Shows or hides the two arrows depending on whether the first or last page is selected
    public final void onPageSelected(int i) {
        // This check runs before the first-page one, so with a single image, index 0 lands here
        // and not in the branch below.
        if (i >= this.collection.images.length - 1) {
            this.nextArrow.setVisibility(View.INVISIBLE);
        } else if (i <= 0) {
            this.nextArrow.setVisibility(View.VISIBLE);
            this.prevArrow.setVisibility(View.INVISIBLE);
            return;
        } else {
            // Only an arrow hidden this way is restored.
            if (this.nextArrow.getVisibility() == View.INVISIBLE) {
                this.nextArrow.setVisibility(View.VISIBLE);
            }
            if (this.prevArrow.getVisibility() != View.INVISIBLE) {
                return;
            }
        }
        // Reached from the last-page branch, and from middle pages when prevArrow was hidden.
        this.prevArrow.setVisibility(View.VISIBLE);
    }
}
