/*
 * Holds two lazily built values from DefaultValueProvider with arguments 1 and 2. Neither is
 * computed until its first getValue call.
 */
package app.ui.compose;

import app.theme3.DefaultValueProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PreviewStates {
   public static final Lazy defaultSpec;
   public static final Lazy altSpec = LazyKt.lazy(new DefaultValueProvider(1));

   static {
      defaultSpec = LazyKt.lazy(new DefaultValueProvider(2));
   }
}
