/*
 * Draws a fixed bitmap into the sprite's bounds, rotated about the sprite's center and faded by
 * its effective alpha. Children are drawn after the canvas is restored, so they do not take on
 * this rotation.
 */
package app.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import util.ScaleModes;

public class BitmapSprite
        extends Sprite {
    /**
     * Fixed at 2 by the constructor; ScaleModes maps it to the switch case below.
     */
    public final int mode;
    public final Bitmap bitmap;

    public BitmapSprite(double x, double y, double w, double h, Bitmap bitmap) {
        super(x, y, w, h);
        mode = 2;
        this.paint.setColor(Color.TRANSPARENT);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas c) {
        final int s = c.save();

        c.rotate((float) (int) this.rotation, (float) (int) this.getCenterX(), (float) (int) this.getCenterY());
        paint.setAlpha((int) this.getEffectiveAlpha());
        c.skew((float) (int) 0, (float) (int) 0);
        Bitmap b = bitmap;
        // A recycled bitmap is not drawn, but the canvas is restored and the children are drawn.
        if (bitmap.isRecycled()) {
            c.restoreToCount(s);
            drawChildren(c);
            return;
        }

        // If ScaleModes returns anything other than 0 or 1, no bitmap is drawn, but the children
        // still are.
        switch (ScaleModes.ordinal(mode)) {
            case 0: {
                final Rect q = new Rect(0, 0, b.getWidth(), b.getHeight());

                Rect r = this.getBounds();
                final int h = q.height();
                // The source keeps the full bitmap width, and its height is the bitmap height
                // times the bounds' height-to-width ratio. For a 200 by 400 bitmap in bounds 100
                // wide and 50 high, the ratio is 0.5 and fh is 200, so the top 200 rows fill the
                // bounds.
                final double ratio = (double) r.height() / (double) r.width();
                double fh = h * ratio;

                c.drawBitmap(b, new Rect(0, 0, q.width(), (int) fh), this.getBounds(), this.paint);

                break;
            }
            case 1: {
                c.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()), this.getBounds(), this.paint);

                break;
            }
        }
        c.restoreToCount(s);
        drawChildren(c);
    }
}
