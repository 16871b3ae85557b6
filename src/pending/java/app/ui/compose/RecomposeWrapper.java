/*
 * Recompose callback that replays a ReviewEmptyView.showStars call with the arguments captured
 * when it was built. The changed value from the composer is read and discarded, and the flags come
 * from $autoRepeat instead.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RecomposeWrapper implements Function2 {
   public final boolean $animateInstantly;
   public final int $autoRepeat;
   public final int $billboardTextConfig;
   public final int $changed;
   public final int $changed1;
   public final long $densityProfile;
   public final Modifier $modifier;
   public final Function1 $onDatePickerDateSelected;
   public final int $showIncreaseIntervalButton;
   public final int $showStars;

   public RecomposeWrapper(Modifier modifier, int showStars, int changed, int changed1, long densityProfile, boolean animateInstantly, int showIncreaseIntervalButton, Function1 onDatePickerDateSelected, int autoRepeat, int billboardTextConfig) {
      this.$modifier = modifier;
      this.$showStars = showStars;
      this.$changed = changed;
      this.$changed1 = changed1;
      this.$densityProfile = densityProfile;
      this.$animateInstantly = animateInstantly;
      this.$showIncreaseIntervalButton = showIncreaseIntervalButton;
      this.$onDatePickerDateSelected = onDatePickerDateSelected;
      this.$autoRepeat = autoRepeat;
      this.$billboardTextConfig = billboardTextConfig;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The low bit of $autoRepeat is forced on before updateChangedFlags, so a captured 0 is
      // passed as updateChangedFlags(1) while a captured 5 stays 5. $billboardTextConfig goes in
      // last, after the composer and the flags.
      ReviewEmptyView.showStars(this.$modifier, this.$showStars, this.$changed, this.$changed1, this.$densityProfile, this.$animateInstantly, this.$showIncreaseIntervalButton, this.$onDatePickerDateSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$autoRepeat | 1), this.$billboardTextConfig);
      return Unit.INSTANCE;
   }
}
