/*
 * Keeps the suspended state of OnboardingRepository.uploadItem: the item in progress, the last
 * result and the step label. invokeSuspend stores the result, marks the label and calls uploadItem
 * again.
 */
package com.garmin.norvefen.networking;

import com.garmin.norvefen.models.OnboardingItem;

public final class ItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OnboardingItem item;
    public final OnboardingRepository owner;
    public Object result;
    public int label;

    public ItemContinuation(OnboardingRepository onboardingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = onboardingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // The null argument and this continuation tell uploadItem to resume from the saved state,
        // not to start a new call.
        return this.owner.uploadItem(null, null, this);
    }
}
