/*
 * Holds the resume state for the suspending connectTransportAsync of MlrTransportPool.
 */
package app.filetransfer6;

import app.dispatch3.MultiLinkCommunicator;
import app.io.RandomAccessStream;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuationC extends ContinuationImpl {

    public Object result;
    /**
     * step, owner, transport, session and request are public and never assigned in this class.
     */
    public int step;
    public MlrTransport owner;
    public MlrTransportPool transport;
    public MultiLinkCommunicator session;
    public RandomAccessStream request;
    public int state;
    public final MlrTransportPool transportRef;

    public TransferContinuationC(MlrTransportPool transportRef, ContinuationImpl completion) {
        super(completion);
        this.transportRef = transportRef;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // On resume the result is stored and the top bit of state set, then connectTransportAsync
        // is entered again with this object as continuation and all other arguments null.
        this.result = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return this.transportRef.connectTransportAsync(null, null, null, null, this);
    }
}
