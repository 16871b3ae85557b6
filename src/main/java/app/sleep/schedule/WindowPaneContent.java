/*
 * A composable that draws one text label, padded by 12 above and below and by a horizontal amount
 * chosen by the caller on both sides. The label comes from a string resource, is colored with the
 * current theme's text color, and uses the utility button text style.
 */
package app.sleep.schedule;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import typography.AppTypography;
import theme2.GdsKt;

public final class WindowPaneContent implements Function2 {
   /**
    * Passed as both side paddings of the label.
    */
   public final float horizontalPadding;

   public WindowPaneContent(float horizontalPadding) {
      this.horizontalPadding = horizontalPadding;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The body runs unless the low two bits of changed equal 2 and the composer allows skipping;
      // otherwise the group is skipped.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1472562464, changed, -1, "com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment.WindowPane.<anonymous>.<anonymous> (ReviewSleepScheduleFragment.kt:275)");
         }

         String label = StringResources_androidKt.stringResource(R.string.res_0x7f130453_logs_selectsite_description, composer, 6);
         Modifier.Companion companion = Modifier.Companion;
         // The single value 12 feeds both the top and the bottom padding, so changing it changes
         // both.
         float verticalPadding = 12;
         float bottomPadding = (verticalPadding);
         float topPadding = (verticalPadding);
         float horizontal = this.horizontalPadding;
         Modifier modifier = ComposeCalls.padding(companion, horizontal, topPadding, horizontal, bottomPadding);
         AppTypography typography = GdsKt.defaultTheme;
         // The color is looked up from the theme on each run of the body, while the style comes
         // from ButtonStyle.Utility rather than from the typography read above.
         ComposeCalls.text(label, modifier, GdsKt.getColors(composer, 0).getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ButtonStyle.Utility.resolveTextStyle(), composer, 0, 0, 65528);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
