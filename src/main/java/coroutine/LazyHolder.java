/*
 * Holds a Kotlin Lazy whose value SwitchedSupplier(7) computes on first access.
 */
package coroutine;

import kotlin.Lazy;
import app.diagnostic.support.SwitchedSupplier;

public final class LazyHolder {
    public final Lazy lazy;

    public LazyHolder()
    {
        this.lazy = kotlin.LazyKt.lazy(new SwitchedSupplier(7));
    }
}
