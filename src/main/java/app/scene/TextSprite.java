/*
 * Draws a string centered on the sprite, with the baseline one fifth of the height below the
 * center, using the cached typeface when one is loaded. setAlpha keeps the paint's RGB, so the
 * transparent color set by Sprite's constructor gives black text unless a caller changes the
 * color.
 */
package app.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import fonts.FontCache;

public final class TextSprite extends Sprite {
    public String text;

    public TextSprite(double x, double y, double w, double h, String text) {
        super(x, y, w, h);
        this.text = text;

        if (FontCache.typeface != null) {
            paint.setTypeface(FontCache.typeface);
        }

        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas c) {
        final int s = c.save();
        c.skew((float) (int) 0, (float) (int) 0);
        c.rotate((float) (int) this.rotation, (float) (int) this.getCenterX(), (float) (int) this.getCenterY());
        paint.setAlpha((int) this.getEffectiveAlpha());
        c.drawText(text, (float) getCenterX(), (float) (getCenterY() + height / 5), this.paint);
        c.restoreToCount(s);
        drawChildren(c);
    }
}
