/*
 * Coroutine body that calls onIdle once, if the list is not scrolling at the moment it runs. It
 * checks a single time and does not wait for scrolling to stop. Each invoke makes a fresh instance
 * via create and runs it to completion at once.
 */
package dive.ui.layout;

import androidx.compose.foundation.lazy.LazyListState;
import app.proxy.AppUtils;
import kotlin.jvm.functions.Function2;

public final class ScrollIdleLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final LazyListState listState;
    public final kotlin.jvm.functions.Function0 onIdle;

    public ScrollIdleLambda(LazyListState listState, kotlin.jvm.functions.Function0 onIdle, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.listState = listState;
        this.onIdle = onIdle;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The new instance keeps the same list state and callback but takes the new continuation.
        return new ScrollIdleLambda(listState, onIdle, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScrollIdleLambda lambda = (ScrollIdleLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // If a scroll is in progress, nothing happens, and the callback is not retried later by
        // this code.
        if (!listState.isScrollInProgress()) {
            onIdle.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
