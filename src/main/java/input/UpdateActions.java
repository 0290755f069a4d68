/*
 * Carries one immutable int type code given at construction.
 */
package input;

public final class UpdateActions {
    public final int type;

    public UpdateActions(int type) {
        this.type = type;
    }
}
