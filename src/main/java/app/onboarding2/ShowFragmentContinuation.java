/*
 * Carries the suspended state of FinishSetupHelper.showFinishedScreen. When resumed, it stores the
 * delivered result and sets the top bit of label to mark a resumption. It then calls
 * showFinishedScreen again with itself as the continuation, passing zero and nulls for the other
 * arguments.
 */
package app.onboarding2;

import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ShowFragmentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FinishSetupHelper helper;
    public long id;
    public FragmentManager fragmentManager;
    public Function0 onFinished;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.showFinishedScreen(0L, null, null, this);
    }

    public ShowFragmentContinuation(FinishSetupHelper finishSetupHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = finishSetupHelper;
    }
}
