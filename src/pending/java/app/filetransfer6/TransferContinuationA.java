/*
 * Holds the resume state for the suspending openTransportPipe of AppHelper.
 */
package app.filetransfer6;

import org.slf4j.Logger;
import app.util2.AppHelper;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuationA extends ContinuationImpl {

    public Object result;
    public int state;
    /**
     * owner is a Logger that is public and never assigned in this class.
     */
    public Logger owner;
    public final AppHelper transport;

    public TransferContinuationA(AppHelper transport, ContinuationImpl completion) {
        super(completion);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // On resume the result is stored, the top bit of state set, and openTransportPipe
        // re-entered with null, 0, null and this object.
        this.result = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return this.transport.openTransportPipe(null, 0, null, this);
    }
}
