/*
 * Keeps the suspended state of OnboardingRepository.loadPromptItems: a date, an item list, a
 * timestamp, the last result and the step label. On resumption invokeSuspend records the result
 * and calls the method again with placeholder arguments.
 */
package com.garmin.norvefen.networking;

import java.util.List;

import org.joda.time.DateTime;

public final class ItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DateTime dateTime;
    public List items;
    public final OnboardingRepository owner;
    public Object result;
    public long timestamp;
    public int label;

    public ItemsContinuation(OnboardingRepository onboardingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = onboardingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // Null and 0L stand in for the real arguments; the state to resume from is carried by this
        // continuation.
        return this.owner.loadPromptItems(null, null, 0L, null, this);
    }
}
