/*
 * Holds one process-wide composable lambda, created in the static initializer around
 * ReviewSleepScheduleItem.INSTANCE with a fixed key and tracked set to false.
 */
package app.sleep.schedule;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdas {
   public static final ComposableLambda contentLambda;

   static  {
      ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(231929977, false, ReviewSleepScheduleItem.INSTANCE);
      contentLambda = lambda;
   }
}
