/*
 * Wraps a no-argument function and picks, by a mode fixed at construction, what to return after
 * calling it.
 */
package app.qrscan;

import kotlin.Unit;

public final class ActionMapper implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;

    public ActionMapper(kotlin.jvm.functions.Function0 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and 2 behave alike: they call the action and return Unit, dropping its
        // result.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                gg.n_2 scopeProvider = (gg.n_2) this.action.invoke();
                return scopeProvider instanceof gg.j_2 ? ((gg.j_2) scopeProvider).h() : scopeProvider;
            default:
                // Any mode other than 0 to 3 expects an Iterable, and a result of [a, a, b]
                // becomes a two-element set.
                return kotlin.collections.CollectionsKt.toSet((Iterable) this.action.invoke());
        }
    }
}
