/*
 * Keeps the state of DiveDevicesListLoader.saveDevices across a suspension: a saved loader
 * reference and a list. On resume it records the value in second, sets the sign bit of state and
 * re-enters saveDevices with this continuation.
 */
package app.dive.util3;

import java.util.List;

public final class RepoListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DiveDevicesListLoader owner;
    public int state;
    public DiveDevicesListLoader repo;
    public List items;
    public Object second;

    public RepoListContinuation(DiveDevicesListLoader diveDevicesListLoader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = diveDevicesListLoader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveDevices(null, this);
    }
}
