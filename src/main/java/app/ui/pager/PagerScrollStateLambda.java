/*
 * Reads pager state on demand: each invoke looks up the handler's target again, so the result
 * follows the current pager rather than a value captured at construction.
 */
package app.ui.pager;

import androidx.compose.foundation.pager.PagerState;

import app.dispatch2.MultiRoleHandler;

import app.adapters.MultiAdapter;
import app.adapters.MultiTaskHandler;

import kotlin.jvm.functions.Function0;

// kind 0 yields the current page item, 1 whether the pager can scroll backward, any other kind whether it can scroll forward.
public final class PagerScrollStateLambda implements Function0 {
    public final MultiTaskHandler handler;
    public final int kind;

    public PagerScrollStateLambda(MultiTaskHandler multiTaskHandler, int i) {
        this.kind = i;
        this.handler = multiTaskHandler;
    }

    @Override
    public final Object invoke() {
        // Assumes target is a MultiRoleHandler and, for kinds other than 0, that its primary is a
        // MultiAdapter whose delegate is a PagerState; otherwise a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                return ((MultiRoleHandler) this.handler.target).getCurrentPageItem();
            case 1:
                return Boolean.valueOf(((PagerState) ((MultiAdapter) ((MultiRoleHandler) this.handler.target).getPrimary()).delegate).getCanScrollBackward());
            default:
                return Boolean.valueOf(((PagerState) ((MultiAdapter) ((MultiRoleHandler) this.handler.target).getPrimary()).delegate).getCanScrollForward());
        }
    }
}
