/*
 * Tracks the suspension of DiveDevicesListLoader.fetchDevicesFromApi, with one saved value in
 * first. On resume it stores the incoming value in second, sets the sign bit of state and calls
 * fetchDevicesFromApi again with itself as the continuation.
 */
package app.dive.util3;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DiveDevicesListLoader owner;
    public int state;
    public Object first;
    public Object second;

    public ProcessContinuation(DiveDevicesListLoader diveDevicesListLoader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = diveDevicesListLoader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchDevicesFromApi(this);
    }
}
