package app.sleep.schedule;

import kotlin.Lazy;
import app.diagnostic.support.SwitchedSupplier;
import lazyinit.LazyKt;

public abstract class LazyHolder {
   /**
    * Built once, on first access, by the shared supplier.
    */
   public static final Lazy lazyBuilder$delegate = LazyKt.lazy(new SwitchedSupplier(27));
}
