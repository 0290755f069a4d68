package input;

import anim.Animation;

/**
 * State of the slider's drag, shared by the scene.
 */
public final class DragState {
    /** How far past an element the drag slides and fades it. */
    public static double fadeDistance;
    /**
     * Set by a touch down on the slider and cleared when that touch goes up.
     */
    public static boolean dragging;
    /** The slider's spring-back, while it may run. */
    public static Animation animation;
    public static double lastTop;

    private DragState() {
    }
}
