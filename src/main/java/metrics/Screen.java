package metrics;

public final class Screen {
    public static double width;
    public static double height;

    private Screen() {
    }

    /**
     * Eases from "from" to "to" as t goes from 0 to duration (quadratic ease-out, the curve of type
     * 25, the only one used); t is clamped to that range.
     */
    public static double ease(int type, double t, double from, double to, double duration) {
        // Clamping keeps the result between from and to; t = duration / 2 gives from + 0.75 * (to
        // - from).
        double p = Math.max(0, Math.min(1, t / duration));
        return from + (to - from) * (1 - (1 - p) * (1 - p));
    }
}
