/*
 * Holds the scene graph: each sprite keeps offsets from its parent's left and top, an absolute
 * width and height, and an alpha that is multiplied down the parent chain. Every sprite joins the
 * static allSprites list when it is constructed. update runs a sprite's actions and then its
 * children's, hitTest checks children before the sprite itself, onTimeTick moves dragged sprites,
 * and draw paints a sprite before its children. The update actions write the home screen's clock
 * text and slide, fade and rotate its text and panel sprites according to this sprite's top.
 */
package app.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import anim.Animation;
import home.HomeScreen;
import input.DragState;
import input.TapHandlers;
import input.TouchHandlers;
import input.UpdateActions;
import metrics.Screen;

public class Sprite {
    /**
     * Each constructor adds the new sprite here; release takes it out.
     */
    public static final ArrayList allSprites = new ArrayList();
    public boolean touched = false;
    public ArrayList tapHandlers, swipeHandlers, touchHandlers, actions;
    public Sprite parent;
    public ArrayList children = new ArrayList();
    /**
     * offsetX and offsetY are relative to the parent's left and top, or absolute when there is no
     * parent; width and height are never scaled by the parent.
     */
    public double offsetX, offsetY, height, width;
    public final Paint paint;
    public double alpha;
    public final boolean drawChildren = true;
    public double rotation;
    /**
     * When this is non-zero, draw fills the bounds with paint; the default 0 draws nothing for the
     * sprite itself.
     */
    public int filled;
    public Animation body;

    public Sprite(double x, double y, double w, double h) {
        this.offsetX = x;
        this.offsetY = y;
        this.height = h;
        this.width = w;
        this.paint = new Paint();
        this.alpha = 255;
        this.paint.setColor(Color.TRANSPARENT);
        this.filled = 0;
        this.allSprites.add(this);
    }

    public Sprite(double w, double h) {
        this(0, 0, w, h);
        this.paint.setColor(Color.TRANSPARENT);
        this.filled = 0;
    }

    /**
     * From now on the child's offsets are measured from this sprite, and its alpha is multiplied
     * by this sprite's.
     */
    public final void addChild(Sprite s) {
        if (this.children == null)
            this.children = new ArrayList();
        this.children.add(s);
        s.parent = this;
    }

    /**
     * Actions run from the last added to the first, then the children update in reverse order, and
     * each child recurses into its own children.
     */
    public final void update() {
        if (this.actions != null)
            for (int i = (this.actions.size() - 1); i >= 0; i--) {
                UpdateActions a = (UpdateActions) this.actions.get(i);
                switch (a.type) {
                    case 1: {
                        // Action type 1 refreshes the clock: hours and minutes are padded to two
                        // digits, so 9 and 5 become "09:05", and the date is written as day, short
                        // month name and four-digit year.
                        HomeScreen.calendar = Calendar.getInstance();
                        String h = "" + HomeScreen.calendar.getTime().getHours();
                        String m = "" + HomeScreen.calendar.getTime().getMinutes();
                        HomeScreen.calendar.getTime().getSeconds();

                        if (m.length() < 2) {
                            m = "0" + m;
                        }
                        if (h.length() < 2) {
                            h = "0" + h;
                        }
                        HomeScreen.timeText.text = h + ":" + m;
                        SimpleDateFormat s = new SimpleDateFormat("d MMM yyyy");
                        String d = s.format(Calendar.getInstance().getTime());
                        HomeScreen.dateText.text = d;
                        break;
                    }
                    case 0: {
                        // Action type 0 lays out the home screen from this sprite's top y; dy is
                        // how far y lies below the time text's top.
                        double y = this.getTop();
                        if (y >= HomeScreen.timeText.getTop()) {
                            double dy = y - HomeScreen.timeText.getTop();
                            if (dy < DragState.fadeDistance) {
                                // Inside fadeDistance, the time text's x is eased between
                                // Screen.width / 50 and -Screen.width / 2, and the background
                                // copies it; beyond that distance, both keep their last values.
                                HomeScreen.timeText.offsetX = Screen.ease(25, dy, Screen.width / 50, -Screen.width / 2, DragState.fadeDistance);
                                HomeScreen.timeBackground.offsetX = HomeScreen.timeText.offsetX;
                            }
                            if (dy < DragState.fadeDistance / 2.0) {
                                // Alpha is only recomputed in the first half of fadeDistance,
                                // eased over fadeDistance / 1.4, so past that half it keeps the
                                // value it last received.
                                HomeScreen.timeText.alpha = Screen.ease(25, dy, 255, 0, DragState.fadeDistance / 1.4);
                                HomeScreen.timeBackground.alpha = HomeScreen.timeText.alpha;
                            }
                        } else {
                            // Above the time text, the offsets and the alpha reset, as for the
                            // date text below.
                            HomeScreen.timeText.offsetX = Screen.width / 50;
                            // The background resets to its own Screen.width / 80, not to the
                            // text's offset that it copies while dragging.
                            HomeScreen.timeBackground.offsetX = Screen.width / 80;
                            HomeScreen.timeText.alpha = 255;
                            HomeScreen.timeBackground.alpha = 255;
                        }

                        if (y >= HomeScreen.dateText.getTop()) {
                            double dy = y - HomeScreen.dateText.getTop();
                            if (dy < DragState.fadeDistance) {
                                HomeScreen.dateText.offsetX = Screen.ease(25, dy, Screen.width / 36, -Screen.width / 2, DragState.fadeDistance);
                                if (dy < DragState.fadeDistance / 2.0) {
                                    HomeScreen.dateText.alpha = Screen.ease(25, dy, 255, 0, DragState.fadeDistance / 1.4);
                                }
                            }
                        } else {
                            HomeScreen.dateText.offsetX = Screen.width / 36;
                            HomeScreen.dateText.alpha = 255;
                        }

                        // Each panel must be a ReflectedBitmapSprite whose first child is a
                        // BitmapSprite; otherwise the cast or get(0) throws.
                        for (int j = 0; j < HomeScreen.leftPanels.size(); j++) {
                            ReflectedBitmapSprite r = ((ReflectedBitmapSprite) HomeScreen.leftPanels.get(j));
                            BitmapSprite s = ((BitmapSprite) r.children.get(0));
                            double ytch = r.getTop();
                            final Bitmap b = r.bitmap;
                            final Sprite sprite1 = r.source;
                            if (y > ytch) {
                                double diff = 0;

                                diff = y - r.getTop();

                                // Once y is more than half the screen height below the panel's
                                // top, the width is clamped to HomeScreen.margin.
                                final double max = Screen.height / 2;

                                final double eased = Screen.ease(25, diff, Screen.width / 2, HomeScreen.margin, max);
                                r.width = (diff > max ? HomeScreen.margin : eased);
                                // The crop width is the panel's share of the screen in bitmap
                                // pixels: a 250 px panel on a 1000 px screen with a 2000 px bitmap
                                // gives 500.
                                sprite1.width = r.width / Screen.width * b.getWidth();
                                s.offsetX = r.getRight() - s.width + 0 + HomeScreen.margin;
                                double ra = 0;
                                // The rotation eases from 0 to -40 while the child's left edge is
                                // right of a quarter of the screen, then from -40 back to 0 using
                                // diff - max / 2; past max it stays 0.
                                if (s.getLeft() > Screen.width / 4) {
                                    ra = Screen.ease(25, diff, 0, -40.0f, max / 2);
                                } else {
                                    if (diff < max) {
                                        ra = Screen.ease(25, diff - max / 2, -40.0f, 0, max / 2);
                                    }
                                }
                                s.rotation = ra;
                            } else {
                                // Above the panel, the panel returns to half the screen width, the
                                // crop to half the bitmap width, and the rotation to 0.
                                r.width = Screen.width / 2;
                                sprite1.width = b.getWidth() / 2;
                                s.offsetX = r.getRight() - s.width + 0 + HomeScreen.margin;
                                s.rotation = 0;
                            }
                        }

                        // Right panels keep their width and move instead: offsetX eases from
                        // Screen.width / 2 + margin toward Screen.width and is clamped there past
                        // max.
                        for (int j = 0; j < HomeScreen.rightPanels.size(); j++) {
                            ReflectedBitmapSprite r = ((ReflectedBitmapSprite) HomeScreen.rightPanels.get(j));
                            BitmapSprite s = ((BitmapSprite) r.children.get(0));
                            double ytch = r.getTop();
                            final Bitmap b = r.bitmap;
                            final Sprite sprite1 = r.source;
                            if (y > ytch) {
                                double diff = 0;

                                diff = y - r.getTop();

                                final double max = Screen.height / 2;

                                final double eased = Screen.ease(25, diff, Screen.width / 2 + HomeScreen.margin, Screen.width, max);
                                double c = (diff > max ? Screen.width : eased);
                                double rc = 0;

                                r.offsetX = c;
                                // The crop's left edge follows the panel's left edge, scaled to
                                // bitmap pixels and minus one: a left of 600 on a 1000 px screen
                                // with a 2000 px bitmap gives 1199.
                                sprite1.offsetX = r.getLeft() / Screen.width * b.getWidth() - 1;
                                // The rotation eases from 0 to 40 while the center is left of
                                // three quarters of the screen, then from 40 back to 0 while the
                                // left edge is still on screen; after that it stays 0.
                                if (r.getCenterX() < Screen.width / 4 * 3) {
                                    rc = Screen.ease(25, diff, 0, 40.0f, max / 2);
                                } else if (r.getLeft() < Screen.width) {
                                    rc = Screen.ease(25, diff - max / 2, 40.0f, 0, max / 2);
                                }

                                s.rotation = rc;
                            } else {
                                double c = Screen.width / 2 + HomeScreen.margin;

                                r.offsetX = c;
                                // The width is reset here because the dragging branch never
                                // changes it.
                                r.width = Screen.width / 2;
                                sprite1.offsetX = r.getLeft() / Screen.width * b.getWidth() - 1;
                                s.rotation = 0;
                            }
                        }
                        break;
                    }
                }
            }


        if (this.children != null) {
            for (int i = this.children.size() - 1; i >= 0; i--) {
                Sprite s = (Sprite) this.children.get(i);
                s.update();
            }
        }
    }

    /**
     * Detaches the sprite from its parent, drops it from allSprites and empties its handler and
     * action lists; its own children keep it as their parent.
     */
    public final void release() {
        // remove parent ref and itself from parent's children
        if (this.parent != null) {
            if (this.parent.children != null)
                this.parent.children.remove(this);
            if (this.parent != null)
                this.parent = null;
        }
        // remove myself from allSprites array
        allSprites.remove(this);
        if (this.tapHandlers != null)
            this.tapHandlers.clear();
        if (this.swipeHandlers != null)
            this.swipeHandlers.clear();
        if (this.touchHandlers != null)
            this.touchHandlers.clear();
        if (this.actions != null)
            this.actions.clear();
    }

    /**
     * The rotation is cut to whole degrees and applied about the center. The canvas is restored
     * before drawChildren, so children rotate only by their own rotation.
     */
    public void draw(Canvas c) {
        final int s_ = c.save();
        c.rotate((float) (int) this.rotation, (float) (int) this.getCenterX(), (float) (int) this.getCenterY());
        c.skew((float) (int) 0, (float) (int) 0);
        paint.setAlpha((int) this.getEffectiveAlpha());

        if (this.filled != 0) {
            c.drawRect(this.getBounds(), this.paint);
        }

        c.restoreToCount(s_);

        this.drawChildren(c);
    }

    public final double getCenterX() {
        return ((this.getLeft() + this.getRight()) / 2f);
    }

    public final Rect getBounds() {
        // Edges are truncated to whole pixels, so a left of 10.9 gives 10.
        return new Rect((int) this.getLeft(), (int) this.getTop(), (int) this.getRight(), (int) this.getBottom());
    }

    public final void addAction(UpdateActions a) {
        if (this.actions == null)
            this.actions = new ArrayList();
        this.actions.add(a);
    }

    /**
     * Children are tested from last to first, the reverse of drawChildren, which paints later
     * children on top. The first child hit returns true without running this sprite's handlers.
     */
    public final boolean hitTest(double x, double y) {
        // check children
        for (int i = children.size() - 1; i >= 0; i--) {
            Sprite s = (Sprite) children.get(i);
            if (s.hitTest(x, y))
                return true;
        }

        // All four edges count as inside. Only a hit with at least one tap handler returns true,
        // but touched is set whenever tapHandlers exists, even if it is empty.
        final boolean hit = (x >= this.getLeft() && x <= this.getRight() && y >= this.getTop() && y <= this.getBottom());
        boolean hit2 = false;
        if (hit && this.tapHandlers != null) {
            final int t_ = this.tapHandlers.size();

            for (int k = 0; k < t_; k++) {
                TapHandlers b = ((TapHandlers) this.tapHandlers.get(k));

                switch (b.type) {
                	
                	
                	case 0:{
                		
                		// Tap type 0 starts a drag; secondary is only marked done when primary is
                		// set.
                		DragState.dragging = true;
                		// stop the animation that is currently running
                		Animation current = DragState.animation;
                		if (current != null) {
                			if (current.primary != null) {
                				current.primary.done = true;
                				current.secondary.done = true;
                			}
                			current.cancelled = true;
                			Animation.running.remove(current);
                		}
                		
                		break;
                	}

                }
                // Every handler counts as a hit, whatever its type.
                hit2 = true;
            }

            this.touched = true;
        }
        return hit2;
    }

    /**
     * Touch type 0 uses t as a y coordinate: while a drag is on, it saves the old top in
     * DragState.lastTop and moves the sprite so its vertical center sits at t.
     */
    public final void onTimeTick(double t) {
        if (this.touchHandlers != null) {
            final int t_ = this.touchHandlers.size();
            for (int i = 0; i < t_; i++) {
                TouchHandlers s = (TouchHandlers) this.touchHandlers.get(i);
                switch (s.type) {
                    case 0: {
                        if (!DragState.dragging)
                            break;

                        // Values of t at or below half the height are ignored, so offsetY stays
                        // above zero: with height 200 and t 350, offsetY becomes 250.
                        if (t > this.height / 2) {
                            DragState.lastTop = this.getTop();
                            this.offsetY = t - this.height / 2;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Children draw in list order, so later ones cover earlier ones; null entries are skipped.
     */
    public final void drawChildren(Canvas c_) {
        if (this.drawChildren && this.children != null)
            for (int i_ = 0; i_ < this.children.size(); i_++)
                if (this.children.get(i_) != null)
                    ((Sprite) this.children.get(i_)).draw(c_);
    }

    /**
     * alpha / 255 scales the parent's effective alpha: a child at 128 gives 128 under a parent at
     * 255, and about 64 under a parent at 128.
     */
    public final double getEffectiveAlpha() {
        if (this.parent != null)
            return (this.alpha / 0xFF) * this.parent.getEffectiveAlpha();
        else
            return this.alpha;
    }

    /**
     * Each edge adds this offset to the parent's absolute edge: a child at offsetY 20 with height
     * 30, under a parent whose top is 100, spans 120 to 150.
     */
    public final double getBottom() {
        return ((this.parent == null ? this.offsetY : this.parent.getTop() + this.offsetY) + this.height);
    }

    public final double getCenterY() {
        return ((this.getTop() + this.getBottom()) / 2f);
    }

    public final double getLeft() {
        return (this.parent == null ? this.offsetX : this.parent.getLeft() + this.offsetX);
    }

    public final double getRight() {
        return ((this.parent == null ? this.offsetX : this.parent.getLeft() +
                this.offsetX) + this.width);
    }

    public final double getTop() {
        return (this.parent == null ? this.offsetY : this.parent.getTop() + this.offsetY);
    }

}
