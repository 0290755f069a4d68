/*
 * Base for resumable lambdas whose arity is fixed at 2. Its toString renders the lambda through
 * LambdaRenderer when no completion is attached, and otherwise defers to the superclass.
 */
package app.coroutines.internal;

import lambdas.LambdaRegistry;
import lambdas.LambdaRenderer;

public abstract class ArityLambdaBase extends ResumableContinuationBase implements lambdas.HasArity {
    public final int arity;

    public ArityLambdaBase(continuations.Resumable completion) {
        super(completion);
        // Fixed at 2 whatever completion is passed.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String obj;
        if (this.completion == null) {
            LambdaRegistry.factory.getClass();
            obj = LambdaRenderer.render(this);
            checks.Nulls.checkNotNullValue(obj, "renderLambdaToString(this)");
        } else {
            obj = super.toString();
        }
        return obj;
    }
}
