/*
 * Holds the state of a suspended DiveApiUtil.attachTankSensors call: a DiveDetail, a list of
 * items, a first result and an int state, alongside the latest result and a label. On resumption
 * it records the result, sets the label's sign bit and calls attachTankSensors with null for both
 * leading arguments and itself.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;

import java.util.List;

public final class DiveDetailContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DiveDetail detail;
    public List items;
    public Object firstResult;
    public int state;
    public Object result;
    public int label;
    public final DiveApiUtil owner;

    public DiveDetailContinuation2(DiveApiUtil owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.attachTankSensors(null, null, this);
    }
}
