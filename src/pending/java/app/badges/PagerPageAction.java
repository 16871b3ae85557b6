package app.badges;

import core2.Unit;

import androidx.compose.foundation.pager.PagerState;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import functions2.Function0;

/**
 * Click action that launches a pager scroll in the given scope. Kind 0 goes to the next page, and
 * any other kind goes back to the first.
 */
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
                // Returns at once because the scroll runs in the launched coroutine, so the caller
                // never waits for it to finish.
                CoroutineLauncher.launch(this.scope, null, null, new ScrollToNextPage(this.pagerState, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new ScrollToFirstPage(this.pagerState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
