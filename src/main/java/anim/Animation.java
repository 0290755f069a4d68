package anim;

import java.util.ArrayList;

import app.scene.Sprite;
import metrics.Screen;

/**
 * A tween of the sprites' offsetY or alpha over a number of frames, or a pair of such tweens run
 * together (primary and secondary).
 */
public final class Animation {
    /**
     * Every frame, advance() steps the animations in this list and drops the finished ones.
     */
    public static final ArrayList running = new ArrayList();
    public Animation primary, secondary;
    public boolean done, cancelled;
    private final boolean alpha;
    private final double from, to;
    private final int frames;
    private final Sprite[] sprites;
    private int frame;

    public Animation(boolean alpha, double from, double to, int frames, Sprite... sprites) {
        this.alpha = alpha;
        this.from = from;
        this.to = to;
        this.frames = frames;
        this.sprites = sprites;
    }

    public Animation(Animation primary, Animation secondary) {
        // A pair has no tween of its own: it has 0 frames and no sprites, and step() only forwards
        // to its two parts.
        this(false, 0, 0, 0);
        this.primary = primary;
        this.secondary = secondary;
    }

    public void step() {
        if (primary != null) {
            primary.step();
            // A pair needs a non-null secondary. It is done only once both parts are done.
            secondary.step();
            done = primary.done && secondary.done;
            return;
        }
        if (done) {
            return;
        }
        frame++;
        // The frame is counted from 1, so the last step passes frame equal to frames.
        double value = Screen.ease(25, frame, from, to, frames);
        for (Sprite sprite : sprites) {
            if (alpha) {
                sprite.alpha = value;
            } else {
                sprite.offsetY = value;
            }
        }
        done = frame >= frames;
    }

    /** Advances every running animation by one frame and drops the finished ones. */
    public static void advance() {
        // The loop walks backwards so that remove(i) does not shift entries it has not visited
        // yet.
        for (int i = running.size() - 1; i >= 0; i--) {
            Animation animation = (Animation) running.get(i);
            animation.step();
            if (animation.done) {
                running.remove(i);
            }
        }
    }
}
