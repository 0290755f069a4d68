package app.collect;

import java.util.Collections;
import java.util.Map;

/**
 * Only holds the shared empty map. The private constructor prevents instances.
 */
public final class EmptyMap {
    /** The shared, unmodifiable empty map. */
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
