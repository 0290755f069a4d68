/*
 * Static guards that throw NullPointerException when given null, with a message naming the
 * parameter or expression; non-null values pass silently.
 */
package nullcheck;

public abstract class NullChecks {

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
