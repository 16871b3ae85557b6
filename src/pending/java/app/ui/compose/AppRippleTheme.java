package app.ui.compose;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import theme2.GdsKt;
import typography.AppTypography;

public final class AppRippleTheme implements RippleTheme {
   public static final AppRippleTheme instance = new AppRippleTheme();

   /**
    * The ripple color is always the theme palette's color1.
    */
   public long defaultColor_WaAFU9c(Composer composer, int changed) {
      // The replace group is ended on the one return path, after the trace ends; both methods keep
      // this order.
      composer.startReplaceGroup(-1670081073);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1670081073, changed, -1, "com.example.android.apps.dive.ui.common.compose.DefaultRippleTheme.defaultColor (DiveTheme.kt:290)");
      }

      AppTypography typography = GdsKt.defaultTheme;
      long color = GdsKt.getColors(composer, 0).getColor1();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   public RippleAlpha rippleAlpha(Composer composer, int changed) {
      composer.startReplaceGroup(-689856918);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-689856918, changed, -1, "com.example.android.apps.dive.ui.common.compose.DefaultRippleTheme.rippleAlpha (DiveTheme.kt:293)");
      }

      // XOR with true negates, so light is the inverse of the system dark-theme setting.
      boolean lightTheme = DarkThemeKt.isSystemInDarkTheme(composer, 0) ^ true;
      // Alpha is always derived for black content, so only the light or dark flag changes the
      // result.
      RippleAlpha alpha = RippleTheme.Companion.defaultRippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), lightTheme);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return alpha;
   }
}
