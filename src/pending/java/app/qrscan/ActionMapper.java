package app.qrscan;

import Se.B_2;

public final class ActionMapper implements if_.a_2 {
    public final int mode;
    public final if_.a_2 action;

    public ActionMapper(if_.a_2 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 2 run action and drop its result. Mode 3 unwraps a gg.j_2 through h(). Any
        // other mode needs action to return an Iterable, or the cast throws.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return B_2.a;
            case 1:
                this.action.invoke();
                return B_2.a;
            case 2:
                this.action.invoke();
                return B_2.a;
            case 3:
                gg.n_2 scopeProvider = (gg.n_2) this.action.invoke();
                return scopeProvider instanceof gg.j_2 ? ((gg.j_2) scopeProvider).h() : scopeProvider;
            default:
                return Te.v_2.I1((Iterable) this.action.invoke());
        }
    }
}
