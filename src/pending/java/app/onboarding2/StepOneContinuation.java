/*
 * Keeps the suspended state of FinishSetupHelper.runStepOne, including two saved values and an id;
 * on resume it records the result, sets label's top bit, and calls runStepOne again with zero,
 * null and itself.
 */
package app.onboarding2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FinishSetupHelper helper;
    public Object firstValue;
    public Object secondValue;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.runStepOne(0L, null, this);
    }

    public StepOneContinuation(FinishSetupHelper finishSetupHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = finishSetupHelper;
    }
}
