package app.filetransfer5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link LegacySyncManager#requestSync}.
 */
public final class StartContinuation extends ContinuationImpl {

    /** Reference to the owning LegacySyncManager instance providing the coroutine lambda. */
    public final LegacySyncManager owner;

    /** Manager instance saved across state transitions. */
    public LegacySyncManager device;

    /** TransferRetryHandler saved across state transitions. */
    public TransferRetryHandler session;

    /** Saved result from the coroutine framework. */
    public Object result;

    /** State machine label; the sign bit marks a resumed call. */
    public int state;

    /**
     * One instance per suspended requestSync call. device and session carry locals across
     * suspension, and completion is resumed when the call finishes.
     */
    public StartContinuation(final LegacySyncManager owner,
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
        this.result = result;
        // The sign bit marks this as a resumed call, not a new invocation.
        this.state = this.state | Integer.MIN_VALUE;
        // The argument is passed as null. The resumed step must read what it needs from the saved
        // fields.
        return owner.requestSync(null, this);
    }
}
