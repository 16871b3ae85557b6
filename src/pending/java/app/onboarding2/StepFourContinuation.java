/*
 * Holds the suspended state of FinishSetupHelper.runStepFour; on resume it keeps the result, flags
 * label with its top bit, and re-enters runStepFour with a zero id, a null argument and itself.
 */
package app.onboarding2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepFourContinuation extends ContinuationImpl {
    public FinishSetupHelper savedHelper;
    public Object result;
    public final FinishSetupHelper helper;
    public int label;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.runStepFour(0L, null, this);
    }

    public StepFourContinuation(FinishSetupHelper finishSetupHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = finishSetupHelper;
    }
}
