package colors;

public final class ColorMath {
    /** Scratch arrays for colour conversions, one set per thread. */
    public static final ThreadLocal tempArrays = new ThreadLocal();

    private ColorMath() {
    }
}
