/*
 * Recomposition callback that redraws either the readiness gauge, for index 0, or the readiness
 * detail card, for any other index, passing the same card data, modifier, changed flags and
 * defaults mask each time.
 */
package app.readiness2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadinessCardsRecompose implements Function2 {
   public final int switchIndex$app_release;
   public final int changed;
   public final int outcome;
   public final ReadinessCardData readiness;
   public final Modifier success;

   public ReadinessCardsRecompose(ReadinessCardData readiness, Modifier modifier, int changed, int defaults, int switchIndex) {
      this.switchIndex$app_release = switchIndex;
      this.readiness = readiness;
      // The modifier is kept in success and the defaults mask in outcome; both reach the
      // composable unchanged, the mask as its last argument.
      this.success = modifier;
      this.changed = changed;
      this.outcome = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.switchIndex$app_release) {
         case 0:
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            // The low bit is OR-ed into the changed flags before updateChangedFlags; the Integer
            // second argument is read and ignored.
            ReadinessCardKt.ReadinessGauge(this.readiness, this.success, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.outcome);
            return Unit.INSTANCE;
         default:
            composer = (Composer)first;
            ((Integer)second).intValue();
            ReadinessCardKt.ReadinessDetail(this.readiness, this.success, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.outcome);
            return Unit.INSTANCE;
      }
   }
}
