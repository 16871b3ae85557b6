/*
 * Wraps each ComposableLambdaBody instance in a ComposableLambda once at class load, using the
 * same keys the bodies pass to traceEventStart, so both are reused across compositions.
 */
package app.dive.sharing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda2;

   static {
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-703598563, false, ComposableLambdaBody.lambda1);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(-1731880396, false, ComposableLambdaBody.lambda2);
   }
}
