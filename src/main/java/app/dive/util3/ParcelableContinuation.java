/*
 * Holds the state of a suspended DiveApiUtil.fetchTankSensors call: a pending value, a Parcelable
 * and an earlier owner, plus the result and label. On resumption it stores the result, sets the
 * label's sign bit and calls fetchTankSensors with null, false and itself.
 */
package app.dive.util3;

import android.os.Parcelable;

public final class ParcelableContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object pending;
    public Parcelable parcelable;
    public DiveApiUtil lastOwner;
    public Object result;
    public int label;
    public final DiveApiUtil owner;

    public ParcelableContinuation(DiveApiUtil owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.fetchTankSensors(null, false, this);
    }
}
