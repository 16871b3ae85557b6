/*
 * Holds the values FenveTixImageHolder.updateImage saves between suspension points: the holder,
 * the overlay state, an index and the resume value. When resumed, it calls updateImage again with
 * itself.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of FenveTixImageHolder.updateImage
public final class StateContinuation extends ContinuationImpl {
    public FenveTixImageHolder savedHolder;
    public OverlayModel.State stateHolder;
    public int savedIndex;
    public Object continuation;
    public int label;
    public final FenveTixImageHolder imageHolder;

    public StateContinuation(FenveTixImageHolder fenveTixImageHolder, ContinuationImpl continuation) {
        super(continuation);
        this.imageHolder = fenveTixImageHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.continuation = obj;
        // Setting the sign bit leaves the low bits of label unchanged, so updateImage can see both
        // the resume flag and the step it stopped at.
        this.label |= Integer.MIN_VALUE;
        return FenveTixImageHolder.updateImage(this.imageHolder, null, this);
    }
}
