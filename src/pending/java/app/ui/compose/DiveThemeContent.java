/*
 * Three nested composable bodies, chosen by kind, that build the dive theme from the outside in.
 * The default branch reads the primary and secondary colors and applies them through
 * applyThemeColors, with a kind 1 instance as content. Kind 1 picks the dark or regular color
 * palette from $darkTheme and provides it around a kind 0 instance. Kind 0 provides chip styles
 * for $darkTheme and then renders $content through a ComposeLambdaDispatcher. Each inner lambda is
 * remembered under the key its own branch traces with.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.explore.report.ComposeLambdaDispatcher;
import app.support.SharedHelpers;
import app.util7.CommonUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import theme2.GdsColors;

public final class DiveThemeContent implements Function2 {
   public final Function2 $content;
   public final boolean $darkTheme;
   // Selects which of the nested theme lambdas this instance runs
   public final int kind;

   public DiveThemeContent(boolean darkTheme, Function2 content, int kind) {
      this.kind = kind;
      this.$darkTheme = darkTheme;
      this.$content = content;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         // Every branch uses the same skip rule: if the low two bits of changed are 2 while the
         // composer is skipping, nothing in the branch runs, trace events included.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-212680642, changed, -1, "com.example.android.apps.dive.ui.common.compose.DiveTheme.<anonymous>.<anonymous>.<anonymous> (DiveTheme.kt:106)");
            }

            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-838748141, true, new ComposeLambdaDispatcher(this.$content, 27), composer, 54);
            // Only the dark flag is given here, and both style arguments are null, unlike the
            // onboarding variant, which passes its theme twice.
            CapturedStarType.ProvideChipStyles(this.$darkTheme, null, null, content, composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-177085974, changed, -1, "com.example.android.apps.dive.ui.common.compose.DiveTheme.<anonymous>.<anonymous> (DiveTheme.kt:104)");
            }

            boolean darkTheme = this.$darkTheme;
            // With $darkTheme true the palette comes from createDarkColorPalette, otherwise from
            // createColorPalette. The same flag is copied into the kind 0 instance, so the chip
            // styles follow the palette.
            CapturedStarType.ProvideColorPalette(darkTheme ? CommonUtilsKt.createDarkColorPalette() : CommonUtilsKt.createColorPalette(), ComposableLambdaKt.rememberComposableLambda(-212680642, true, new DiveThemeContent(darkTheme, this.$content, 0), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      // Any kind other than 0 or 1 lands in this outermost level; an instance built with, say,
      // kind 2 runs this branch, then kind 1, then kind 0.
      default: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1634453230, changed, -1, "com.example.android.apps.dive.ui.common.compose.DiveTheme.<anonymous> (DiveTheme.kt:103)");
            }

            GdsColors primaryColors = CapturedStarType.primaryGdsColors();
            GdsColors secondaryColors = CapturedStarType.secondaryGdsColors();
            SharedHelpers.applyThemeColors(this.$darkTheme, secondaryColors, primaryColors, ComposableLambdaKt.rememberComposableLambda(-177085974, true, new DiveThemeContent(this.$darkTheme, this.$content, 1), composer, 54), composer, 3072);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
