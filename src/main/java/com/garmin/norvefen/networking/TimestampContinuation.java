/*
 * Keeps the suspended state of OnboardingRepository.loadDeviceItems: a record list, a start time,
 * the last result and the step label. invokeSuspend stores the result, marks the call as a
 * resumption and re-enters loadDeviceItems.
 */
package com.garmin.norvefen.networking;

import java.util.List;

public final class TimestampContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OnboardingRepository owner;
    public List records;
    public Object result;
    public long startTime;
    public int label;

    public TimestampContinuation(OnboardingRepository onboardingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = onboardingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // Null and 0L are placeholders; loadDeviceItems resumes from this continuation's saved
        // fields.
        return this.owner.loadDeviceItems(null, 0L, null, this);
    }
}
