package app.devices4;

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TContinuation extends ContinuationImpl {
    public final SharedDeviceSource outer;
    public int label;
    public Object result;
    public SharedDeviceInfo deviceInfo;

    public TContinuation(SharedDeviceSource deviceSource, ContinuationImpl continuation2) {
        super(continuation2);
        this.outer = deviceSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // pairDevice is re-entered with a null first argument. The saved state, including
        // deviceInfo, rides on this object.
        return this.outer.pairDevice(null, this);
    }
}
