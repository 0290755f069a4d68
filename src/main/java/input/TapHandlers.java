/*
 * Holds one int type code, fixed when the object is built.
 */
package input;

public final class TapHandlers {
    public final int type;

    public TapHandlers(int type) {
        this.type = type;
    }
}
