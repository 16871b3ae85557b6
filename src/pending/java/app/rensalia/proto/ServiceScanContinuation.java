package app.rensalia.proto;

import coroutineimpl.ContinuationBase;

import java.util.List;

public final class ServiceScanContinuation extends ContinuationBase {
    public DeviceSession session;
    public List items;
    public Object mixedState;
    public int value;
    public final DeviceSession deviceSession;

    public ServiceScanContinuation(DeviceSession deviceSession, ContinuationBase continuation) {
        super(continuation);
        this.deviceSession = deviceSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.mixedState = obj;
        // Setting the sign bit lets updateFeatureCapabilities tell a resumption from a first call.
        this.value |= Integer.MIN_VALUE;
        return this.deviceSession.updateFeatureCapabilities(null, null, this);
    }
}
