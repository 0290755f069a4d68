/*
 * Draws the part of its bitmap outlined by another sprite's bounds into its own bounds, rotated
 * and faded like any sprite, then draws the children unrotated. The source sprite serves only as a
 * crop rectangle in bitmap pixels, and Sprite.update resizes or moves it as the panels change.
 */
package app.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class ReflectedBitmapSprite
        extends BitmapSprite {
    public final Sprite source;
    public boolean reflected = false;

    public ReflectedBitmapSprite(double x, double y, double w, double h, Sprite source, Bitmap bitmap) {
        super(x, y, w, h, bitmap);
        this.source = source;
    }

    @Override
    public final void draw(Canvas c) {
        final int s = c.save();

        c.rotate((float) (int) this.rotation, (float) (int) this.getCenterX(), (float) (int) this.getCenterY());
        paint.setAlpha((int) this.getEffectiveAlpha());
        c.skew((float) (int) 0, (float) (int) 0);
        Bitmap b = bitmap;
        // A recycled bitmap is never drawn; the flag records that it was recycled.
        if (bitmap.isRecycled()) {
            reflected = true;
        } else {
            c.drawBitmap(b, this.source.getBounds(), this.getBounds(), paint);
        }
        c.restoreToCount(s);
        drawChildren(c);
    }
}
