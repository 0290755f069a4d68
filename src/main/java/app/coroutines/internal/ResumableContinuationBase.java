/*
 * Continuation base that carries an execution context and an intercepted continuation. The context
 * comes from the completion unless it is given directly, and getContext checks it before returning
 * it. When an intercepted continuation other than this one exists, releaseIntercepted waits out
 * any claimed state on it, releases that state if it is cancellable, and then marks the slot as
 * released.
 */
package app.coroutines.internal;

import app.coroutines.PageSource;

import kotlin.coroutines.ContinuationInterceptor;

import continuations.ContextElement;
import continuations.ExecutionContext;

public abstract class ResumableContinuationBase extends ContinuationBase {
    public transient continuations.Resumable interceptedContinuation;
    public final ExecutionContext contextData;

    public ResumableContinuationBase(continuations.Resumable completion) {
        // A null completion leaves the context null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final ExecutionContext getContext() {
        ExecutionContext context = this.contextData;
        checks.Nulls.checkNotNull(context);
        return context;
    }

    @Override
    public final void releaseIntercepted() {
        continuations.Resumable intercepted = this.interceptedContinuation;
        if (intercepted != null && intercepted != this) {
            ExecutionContext context = this.contextData;
            checks.Nulls.checkNotNull(context);
            int marker = continuations.Interceptor.marker;
            ContextElement element = context.get(ContinuationInterceptor.Key);
            checks.Nulls.checkNotNull(element);
            continuations.Interceptor interceptor = (continuations.Interceptor) element;
            dispatch.InterceptedContinuation dispatched = (dispatch.InterceptedContinuation) intercepted;
            // Spin until the state is no longer claimed
            do {
            } while (dispatch.InterceptedContinuation.stateUpdater.get(dispatched) == util.Helpers.CLAIMED);
            // Read again after the spin so the value is the settled state rather than the claimed
            // marker.
            Object state = dispatch.InterceptedContinuation.stateUpdater.get(dispatched);
            cancellation.CancellableResumable cancellable = state instanceof cancellation.CancellableResumable ? (cancellation.CancellableResumable) state : null;
            if (cancellable != null) {
                cancellable.release();
            }
        }
        // Set on every call, including when nothing was intercepted or the intercepted
        // continuation was this object.
        this.interceptedContinuation = PageSource.RELEASED;
    }

    public ResumableContinuationBase(continuations.Resumable completion, ExecutionContext context) {
        super(completion);
        this.contextData = context;
    }
}
