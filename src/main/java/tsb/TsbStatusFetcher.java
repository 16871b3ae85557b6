package tsb;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;

/**
 * Two-parameter suspend block that the session's poll timer launches on each tick: one poll of
 * the buoy, see TsbSessionMonitor.fetchState.
 */
public final class TsbStatusFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Tsb tsb;
    public int label;

    public TsbStatusFetcher(Tsb tsb, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.tsb = tsb;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new TsbStatusFetcher(tsb, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((TsbStatusFetcher) create(o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                label = 1;
                if (TsbSessionMonitor.INSTANCE.fetchState(tsb, this) == suspended) {
                    return suspended;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
