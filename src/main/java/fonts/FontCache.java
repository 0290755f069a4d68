package fonts;

import android.graphics.Typeface;

/**
 * Null until the first HomeScreen creates the typeface; later scenes reuse it.
 */
public final class FontCache {
    /** The clock's typeface, set once by the scene. */
    public static Typeface typeface;

    private FontCache() {
    }
}
