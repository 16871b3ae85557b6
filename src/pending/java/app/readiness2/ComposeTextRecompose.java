/*
 * Recomposition callback that redraws one of three title-and-subtitle composables with the same
 * two strings and changed flags. The index given at construction picks the target: 0 the readiness
 * day row, 1 the help view's big title, any other value the error icon view.
 */
package app.readiness2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.dive.readiness.ReadinessHelpViewsKt;
import com.garmin.android.apps.dive.ui.common.compose.components.ErrorIconTitleSubtitleViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextRecompose implements Function2 {
   public final int switchIndex$app_release;
   public final String firstText;
   public final int changed;
   public final String outcome;

   public ComposeTextRecompose(String firstText, String secondText, int changed, int switchIndex) {
      this.switchIndex$app_release = switchIndex;
      this.firstText = firstText;
      // The second string is kept in outcome and goes to each composable as its second argument.
      this.outcome = secondText;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Only the first argument is used as the Composer; the second must be an Integer, whose
      // value is read and dropped.
      switch (this.switchIndex$app_release) {
         case 0:
            Composer rowComposer = (Composer)first;
            ((Integer)second).intValue();
            // OR-ing 1 into the stored changed flags sets the low bit before updateChangedFlags
            // adjusts them for this call.
            ReadinessDayView.titleSubtitleRow(this.firstText, this.outcome, rowComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 1:
            Composer helpComposer = (Composer)first;
            ((Integer)second).intValue();
            ReadinessHelpViewsKt.bigTitleSmallSubtitleView(this.firstText, this.outcome, helpComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         default:
            Composer errorComposer = (Composer)first;
            ((Integer)second).intValue();
            ErrorIconTitleSubtitleViewKt.ErrorIconTitleSubtitleView(this.firstText, this.outcome, errorComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
      }
   }
}
