package util;

import java.util.Objects;

public final class Helpers {
    /** State of a continuation that a dispatcher has claimed for reuse. */
    public static final Object CLAIMED = new Object() {
        @Override
        public String toString() {
            return "CLAIMED";
        }
    };

    private Helpers() {
    }

    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }
}
