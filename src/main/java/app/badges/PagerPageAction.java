/*
 * Turns a pager move into a no-argument callback. Invoking it launches a coroutine in the captured
 * scope that scrolls the captured pager state, then returns Unit at once without waiting for the
 * scroll. Kind 0 scrolls to the next page and any other kind scrolls to the first page. The scope
 * and pager state are fixed at construction and reused by every call.
 */
package app.badges;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class PagerPageAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public PagerPageAction(CoroutineScope scope, PagerState pagerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ScrollToNextPageKt.scrollToNextPage(this.pagerState, c));
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ScrollToFirstPageKt.scrollToFirstPage(this.pagerState, c));
                return Unit.INSTANCE;
        }
    }
}
