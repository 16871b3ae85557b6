package app.filetransfer5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link LegacySyncManager#readDeviceXml}.
 */
public final class ProcessContinuation extends ContinuationImpl {

    /** Reference to the owning LegacySyncManager instance. */
    public final LegacySyncManager owner;

    /** Saved invocation token from Kotlin coroutines. */
    public Object result;

    /** State machine label; the sign bit marks a resumed call. */
    public int state;

    /**
     * One instance per suspended readDeviceXml call. completion is the caller's continuation and
     * is resumed when that call finishes.
     */
    public ProcessContinuation(final LegacySyncManager owner,
                               final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Invoked by the Kotlin coroutine dispatcher to resume execution.
     *
     * @param result the invocation token passed back by the caller
     * @return the next invocation token, or {@code COROUTINE_SUSPENDED} if suspended again
     */
    @Override
    public Object invokeSuspend(final Object result) {
        // Stored before re-entry so the resumed step reads the value delivered at the suspension
        // point.
        this.result = result;
        this.state = this.state | Integer.MIN_VALUE;
        // The argument is passed as null, so resumption depends on the state held in this
        // continuation, not on that argument.
        return owner.readDeviceXml(null, this);
    }
}
