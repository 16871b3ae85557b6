package app.filetransfer5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link TransferRetryHandler#transferWithTimeout}.
 */
public final class TransferContinuation extends ContinuationImpl {

    /** Reference to the owning TransferRetryHandler instance. */
    public final TransferRetryHandler owner;

    /** TransferRetryHandler saved across state transitions. */
    public TransferRetryHandler session;

    /** Saved result from the coroutine framework. */
    public Object result;

    /** State machine label; the sign bit marks a resumed call. */
    public int state;

    /**
     * One instance per suspended transferWithTimeout call. session keeps the handler across
     * suspension, and completion is resumed when the call finishes.
     */
    public TransferContinuation(final TransferRetryHandler owner,
                                final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Invoked by the Kotlin coroutine dispatcher to resume execution.
     *
     * @param result the invocation token passed back by the caller
     * @return the invocation token for the next state, or {@code COROUTINE_SUSPENDED} if suspended
     */
    @Override
    public Object invokeSuspend(final Object result) {
        // Saved first so the resumed step sees the value delivered at the suspension point.
        this.result = result;
        this.state = this.state | Integer.MIN_VALUE;
        // Re-enters with only this continuation, so all resumed state must live in these fields.
        return owner.transferWithTimeout(this);
    }
}
