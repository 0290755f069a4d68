/*
 * Wraps a continuation, forwarding getContext to it, and keeps a volatile state that the shared
 * stateUpdater changes atomically without an atomic object per instance.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import continuations.ExecutionContext;
import continuations.Resumable;

/**
 * A continuation as a dispatcher holds it; state is what it may reuse.
 */
public class InterceptedContinuation implements Resumable {
    /**
     * newUpdater needs a volatile instance field of type Object named "state", or it throws.
     */
    public static final AtomicReferenceFieldUpdater<InterceptedContinuation, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(InterceptedContinuation.class, Object.class, "state");
    public final Resumable continuation;
    public volatile Object state;

    public InterceptedContinuation(Resumable continuation, Object state) {
        this.continuation = continuation;
        this.state = state;
    }

    @Override
    public ExecutionContext getContext() {
        return continuation.getContext();
    }
}
