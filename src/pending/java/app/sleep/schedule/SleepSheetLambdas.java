/*
 * Holds two process-wide composable lambdas, created at class initialization with fixed keys and
 * tracked set to false, that wrap the TimeOfDayImageContent and TimeSelectionColumnPreview
 * singletons.
 */
package app.sleep.schedule;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SleepSheetLambdas {
   public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-2057863307, false, TimeOfDayImageContent.INSTANCE);
   public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(1166152448, false, TimeSelectionColumnPreview.INSTANCE);
}
