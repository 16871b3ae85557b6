/*
 * Stores the suspended state of FinishSetupHelper.runStepThree; invokeSuspend saves the incoming
 * result, ORs Integer.MIN_VALUE into label as a resumption flag, and re-enters runStepThree with
 * zero, null and itself.
 */
package app.onboarding2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepThreeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FinishSetupHelper helper;
    public FinishSetupHelper savedHelper;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.runStepThree(0L, null, this);
    }

    public StepThreeContinuation(FinishSetupHelper finishSetupHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = finishSetupHelper;
    }
}
