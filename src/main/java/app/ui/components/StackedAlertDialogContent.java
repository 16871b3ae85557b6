/*
 * Composable body for the stacked alert dialog: it wraps a StackedAlertDialogBody in a rounded,
 * theme-colored surface with dialog elevation. Besides the texts, content slot and confirm and
 * dismiss callbacks, it carries an icon flag and a secondary action (its text, visibility flag and
 * callback). All of these are forwarded to the body untouched. invoke() skips the whole group when
 * the mask and the composer allow it.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.ui.compose.ComposeCalls;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AlertDialogDefaults;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import theme.GdsThemeKt;

public final class StackedAlertDialogContent implements Function2 {
   public final String title;
   public final String subtitle;
   public final String confirmText;
   public final String dismissText;
   public final Function2 content;
   public final String message;
   public final boolean showIcon;
   public final Function0 onConfirm;
   public final String extra;
   public final boolean dismissOnClickOutside;
   public final Function0 onDismiss;
   /**
    * The secondary action data is stored only to pass into the body. This class never checks
    * showSecondary itself.
    */
   public final String secondary;
   public final boolean showSecondary;
   public final Function0 onSecondary;

   public StackedAlertDialogContent(String title, String subtitle, String confirmText, String dismissText, Function2 content, String message, boolean showIcon, Function0 onConfirm, String extra, boolean dismissOnClickOutside, Function0 onDismiss, String secondary, boolean showSecondary, Function0 onSecondary) {
      this.title = title;
      this.subtitle = subtitle;
      this.confirmText = confirmText;
      this.dismissText = dismissText;
      this.content = content;
      this.message = message;
      this.showIcon = showIcon;
      this.onConfirm = onConfirm;
      this.extra = extra;
      this.dismissOnClickOutside = dismissOnClickOutside;
      this.onDismiss = onDismiss;
      this.secondary = secondary;
      this.showSecondary = showSecondary;
      this.onSecondary = onSecondary;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-401524257, changed, -1, "com.garmin.android.apps.ui.Dialog.StackedAlertDialog.<anonymous> (Dialogs.kt:74)");
         }

         RoundedCornerShape shape = ComposeCalls.roundedCornerShape(8f);
         // The background color is read from the theme colors through the composer on each pass
         // that is not skipped.
         long surfaceColor = ComposeCalls.backgroundSurface(GdsThemeKt.getColors(composer, 0));
         float tonalElevation = ComposeCalls.alertDialogTonalElevation();
         // All fields are passed in constructor order to a fresh body on each pass.
         // rememberComposableLambda keeps the same lambda object at this position and updates it
         // to run the new body.
         StackedAlertDialogBody body = new StackedAlertDialogBody(this.title, this.subtitle, this.confirmText, this.dismissText, this.content, this.message, this.showIcon, this.onConfirm, this.extra, this.dismissOnClickOutside, this.onDismiss, this.secondary, this.showSecondary, this.onSecondary);
         ComposeCalls.surface(shape, surfaceColor, tonalElevation, (Function2) ComposableLambdaKt.rememberComposableLambda(-349721798, true, body, composer, 54), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On the skipped path, the runtime reuses what this group emitted last time.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
