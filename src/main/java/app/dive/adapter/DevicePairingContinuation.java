/*
 * Holds the suspended state of SoftwareUpdateUtil.findSoftwareUpdate. The device info, the last
 * result and the step label are kept here across a suspension, and invokeSuspend re-enters that
 * method with this object so it can continue.
 */
package app.dive.adapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.device.pairing.devices.DeviceInfoDTO;

/** Suspended state of SoftwareUpdateUtil.findSoftwareUpdate. */
public final class DevicePairingContinuation extends ContinuationImpl {
    public DeviceInfoDTO deviceInfo;
    public Object result;
    public int label;
    public final SoftwareUpdateUtil this$0;

    public DevicePairingContinuation(SoftwareUpdateUtil softwareUpdateUtil, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = softwareUpdateUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags that this frame is being resumed, while the step number stays
        // in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findSoftwareUpdate(null, false, this);
    }
}
