package coroutine;

import Se.p_2;
import app.diagnostic.support.SwitchedSupplier;
import pf.H_2;

public final class LazyHolder {
    public final p_2 lazy;

    public LazyHolder()
    {
        // The lazy value is created once, in the constructor of each holder.
        this.lazy = H_2.I(new SwitchedSupplier(7));
    }
}
