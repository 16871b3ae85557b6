/*
 * Resumption object for TransferLoader.runOperation: on resume it stores the delivered value, sets
 * the sign bit of label and re-enters runOperation with a null first argument and itself as the
 * continuation.
 */
package app.transfer3;

import app.filetransfer2.AgentResult;
import kotlin.coroutines.Continuation;

public final class TransferContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object item;
    public Object javaLabel;
    public Object offset;
    public AgentResult owner;
    public long request;
    public Object result;
    public int label;
    public TransferLoader session;
    /**
     * The loader whose runOperation is re-entered; it is fixed at construction, unlike the
     * writable session field.
     */
    public final TransferLoader owner2;

    public TransferContinuation2(TransferLoader transferLoader, Continuation continuation2) {
        super(continuation2);
        this.owner2 = transferLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.runOperation(null, this);
    }
}
