/*
 * checkNotNull throws a message-less NullPointerException itself, while checkNotNullValue hands
 * the value and its expression text to NullChecks.
 */
package checks;

import nullcheck.NullChecks;

public final class Nulls {
    private Nulls() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        NullChecks.checkValueNotNull(value, expression);
    }
}
