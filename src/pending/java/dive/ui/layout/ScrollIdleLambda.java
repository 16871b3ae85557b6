package dive.ui.layout;

import androidx.compose.foundation.lazy.LazyListState;
import app.proxy.AppUtils;
import functions2.n_2;

/**
 * Calls onIdle if the list is not scrolling at the moment this runs.
 */
public final class ScrollIdleLambda extends Ze.i implements n_2 {

    public final LazyListState listState;
    public final if_.a_2 onIdle;

    public ScrollIdleLambda(LazyListState lazyListState, if_.a_2 onIdle, Xe.c_2 completion) {
        super(2, completion);
        this.listState = lazyListState;
        this.onIdle = onIdle;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 completion) {
        return new ScrollIdleLambda(listState, onIdle, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call; whatever invokeSuspend returns is discarded.
        ScrollIdleLambda lambda = (ScrollIdleLambda) create((Hg.B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // Checked once, with no waiting. If a scroll is in progress, onIdle is skipped and nothing
        // here retries.
        if (!listState.isScrollInProgress()) {
            onIdle.invoke();
        }
        return Se.B_2.a;
    }
}
