/*
 * Resumption state for a suspended LogConfigurator.fetchRemoteText call, keeping a Context, the
 * resumed value and the label.
 */
package reorderable;

import kotlin.coroutines.Continuation;

import android.content.Context;

import app.logging.LogConfigurator;

public final class ReorderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LogConfigurator this$0;

    public ReorderContinuation(LogConfigurator receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public Context context;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption. Under the Kotlin suspend-function convention, the callee
        // clears it before continuing.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.fetchRemoteText(null, 0, 0, null, this);
    }
}
