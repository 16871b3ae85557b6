/*
 * Keeps the suspended state of the static method SoftwareUpdateUtil.refreshSoftwareUpdateByUnitId.
 * Because that method is static, this class holds no outer instance, and its repository and
 * timeout fields carry values across a suspension.
 */
package app.dive.adapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Suspended state of SoftwareUpdateUtil.refreshSoftwareUpdateByUnitId. */
public final class DeviceTimeoutContinuation extends ContinuationImpl {
    public SoftwareUpdateUtil repository;
    public long timeoutMillis;
    public Object result;
    public int label;

    public DeviceTimeoutContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the low bits keep the step reached so far.
        this.label |= Integer.MIN_VALUE;
        SoftwareUpdateUtil softwareUpdateUtil = SoftwareUpdateUtil.INSTANCE;
        // Re-enters the static method with 0L and this frame, so any progress it needs travels in
        // this object.
        return SoftwareUpdateUtil.refreshSoftwareUpdateByUnitId(0L, this);
    }
}
