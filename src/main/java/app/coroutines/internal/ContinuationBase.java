/*
 * Holds the completion continuation given at construction; subclasses may override the empty
 * releaseIntercepted, and toString names the runtime subclass.
 */
package app.coroutines.internal;

import continuations.Resumable;

public abstract class ContinuationBase implements Resumable {
    public final Resumable completion;

    public ContinuationBase(Resumable completion) {
        this.completion = completion;
    }

    /** Releases what intercepting this continuation held. */
    public void releaseIntercepted() {
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
