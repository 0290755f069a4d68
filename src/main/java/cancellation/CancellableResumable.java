package cancellation;

/**
 * A reusable cancellable continuation; release() lets go of it.
 */
public class CancellableResumable {
    /**
     * Set only by release() and never cleared again in this class.
     */
    public boolean released;

    public void release() {
        released = true;
    }
}
