/*
 * Recompose callback that calls one of three screen composables again with the captured text,
 * click callback and changed flags. kind picks the screen: 0 for ShowHowWasThisDive, 1 for
 * showEmptyView, and any other value for devicePasscodeCompleteScreen.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.passcode.ui.DevicePasscodeCompleteScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScreenContentWrapper implements Function2 {
   public final int $changed;
   public final Function1 $onClick;
   public final String $text;
   // Selects which screen composable this instance recomposes
   public final int kind;

   public ScreenContentWrapper(String text, Function1 onClick, int changed, int kind) {
      this.kind = kind;
      this.$text = text;
      this.$onClick = onClick;
      this.$changed = changed;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(kind) {
      case 0:
         // Each branch forces the low bit of $changed on before updateChangedFlags, so a captured
         // 2 is passed as updateChangedFlags(3).
         HowWasThisDiveView.ShowHowWasThisDive(this.$text, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
         return Unit.INSTANCE;
      case 1:
         ReviewEmptyView.showEmptyView(this.$text, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
         return Unit.INSTANCE;
      default:
         DevicePasscodeCompleteScreenKt.devicePasscodeCompleteScreen(this.$text, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
         return Unit.INSTANCE;
      }
   }
}
