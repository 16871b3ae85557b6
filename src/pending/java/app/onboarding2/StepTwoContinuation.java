/*
 * Holds the suspended state of FinishSetupHelper.runStepTwo, including a CoroutineState and a
 * saved value; on resume it keeps the result, ORs Integer.MIN_VALUE into label, and re-enters
 * runStepTwo with a zero id and itself.
 */
package app.onboarding2;

import app.coroutines.CoroutineState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FinishSetupHelper helper;
    public CoroutineState state;
    public Object savedValue;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.runStepTwo(0L, this);
    }

    public StepTwoContinuation(FinishSetupHelper finishSetupHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = finishSetupHelper;
    }
}
