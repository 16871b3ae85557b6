/*
 * Resumption frame for WifiDataHandler.storeNetworks. invokeSuspend saves the resumed value in
 * result, marks labelBits, and calls storeNetworks again with a null first argument and this
 * frame, so that method continues from its saved state.
 */
package app.crypto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GateContinuation extends ContinuationImpl {
    public WifiDataHandler caller;
    public Object result;
    public int labelBits;
    public final WifiDataHandler host;

    public GateContinuation(WifiDataHandler host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function it is being resumed
        this.labelBits |= 0x80000000;
        return this.host.storeNetworks(null, this);
    }
}
