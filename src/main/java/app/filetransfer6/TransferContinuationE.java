/*
 * Holds the resume state for the suspending transferData method of MlrTransport.
 */
package app.filetransfer6;

import app.dispatch3.MultiLinkService;
import app.polling.Watchdog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuationE extends ContinuationImpl {

    /**
     * payload, target, channel and step are public and never assigned in this class.
     */
    public Object payload;
    public Watchdog target;
    public MultiLinkService channel;
    public int step;
    public Object result;
    public int state;
    public final MlrTransport owner;

    public TransferContinuationE(MlrTransport owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // On resume the result is stored, the top bit of state set, and transferData re-entered
        // with nulls, 0L and this object.
        this.result = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return this.owner.transferData(null, null, null, 0L, this);
    }
}
