/*
 * Two nested composable bodies, chosen by kind, that build an onboarding theme which is always
 * dark. The default branch provides the dark color palette around a remembered kind 0 instance.
 * Kind 0 provides chip styles with the dark flag set and the captured ChipStyle in both style
 * slots, then renders $content through ThemedContent. Unlike DiveThemeContent, no branch reads a
 * dark-mode flag.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.security.ui.ThemedContent;
import app.util7.CommonUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import theme.ChipStyle;

public final class OnboardingThemeContent implements Function2 {
   public final ComposableLambda $content;
   public final ChipStyle $theme;
   // Selects which of the nested theme lambdas this instance runs
   public final int kind;

   public OnboardingThemeContent(ChipStyle theme, ComposableLambda content, int kind) {
      this.kind = kind;
      this.$theme = theme;
      this.$content = content;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         // When the low two bits of changed are 2 and the composer may skip, the branch does
         // nothing and returns Unit.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(662902087, changed, -1, "com.example.android.apps.dive.ui.common.compose.DiveOnboardingTheme.<anonymous>.<anonymous>.<anonymous> (DiveTheme.kt:123)");
            }

            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(307456988, true, new ThemedContent(this.$content, 5), composer, 54);
            ChipStyle theme = this.$theme;
            // The same ChipStyle fills both style parameters, and the flag is true no matter what
            // the system theme is.
            CapturedStarType.ProvideChipStyles(true, theme, theme, content, composer, 3078, 0);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(509639667, changed, -1, "com.example.android.apps.dive.ui.common.compose.DiveOnboardingTheme.<anonymous>.<anonymous> (DiveTheme.kt:122)");
            }

            // The key given to rememberComposableLambda equals the trace key of the kind 0 branch,
            // which ties the remembered lambda to that body across recompositions.
            CapturedStarType.ProvideColorPalette(CommonUtilsKt.createDarkColorPalette(), ComposableLambdaKt.rememberComposableLambda(662902087, true, new OnboardingThemeContent(this.$theme, this.$content, 0), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
