/*
 * Continuation object for DeviceSession.updateFeatureCapabilities. When resumed it saves the
 * incoming value in mixedState, sets the top bit of value, and calls that method again with two
 * null arguments and itself as the continuation.
 */
package app.rensalia.proto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ServiceScanContinuation extends ContinuationImpl {
    public DeviceSession session;
    public List items;
    public Object mixedState;
    public int value;
    public final DeviceSession deviceSession;

    public ServiceScanContinuation(DeviceSession deviceSession, ContinuationImpl continuation) {
        super(continuation);
        this.deviceSession = deviceSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.mixedState = obj;
        this.value |= Integer.MIN_VALUE;
        return this.deviceSession.updateFeatureCapabilities(null, null, this);
    }
}
