package app.crypto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
    public WifiDataHandler caller;
    public Object result;
    public int labelBits;
    public final WifiDataHandler host;

    public ValueContinuation(WifiDataHandler host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // fetchOAuth1Credentials keeps its own frame, so this call runs it again with this frame as completion.
        this.labelBits |= 0x80000000;
        return this.host.fetchOAuth1Credentials(null, this);
    }
}
