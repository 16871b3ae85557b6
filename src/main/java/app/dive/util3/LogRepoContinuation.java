/*
 * Keeps the state of DiveDevicesListLoader.loadDevices across a suspension: one untyped saved
 * value and a list. On resume it records the value in second, sets the sign bit of state and
 * re-enters loadDevices with false and this continuation.
 */
package app.dive.util3;

import java.util.List;

public final class LogRepoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DiveDevicesListLoader owner;
    public int state;
    public Object first;
    public List items;
    public Object second;

    public LogRepoContinuation(DiveDevicesListLoader diveDevicesListLoader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = diveDevicesListLoader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadDevices(null, false, this);
    }
}
