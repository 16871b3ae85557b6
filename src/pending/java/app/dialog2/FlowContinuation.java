/*
 * Holds resumption state for DeviceStatusHandler.requestInitialSetupStatus. invokeSuspend records
 * the delivered result, sets the sign bit of label and calls that method again, passing itself.
 */
package app.dialog2;

import coroutines.ConfigPacketInternal;

public final class FlowContinuation
extends ConfigPacketInternal {
    public Object result;
    public int label;
    public final DeviceStatusHandler this$0;

    public FlowContinuation(DeviceStatusHandler deviceStatusHandler, ConfigPacketInternal continuation) {
        this.this$0 = deviceStatusHandler;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestInitialSetupStatus(this);
    }
}
