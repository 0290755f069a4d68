/*
 * Wraps a single int type code, set once by the constructor.
 */
package input;

public final class TouchHandlers {
    public final int type;

    public TouchHandlers(int type) {
        this.type = type;
    }
}
