/*
 * Three composable bodies for ScannedNetworksActivity, selected by variant. The default variant
 * wraps the screen in WifiTheme and hands it a remembered variant-1 instance. Variant 1 resolves
 * the screen's view models and device info and renders Content, and variant 0 draws the title bar
 * with a back action. Every variant skips its work when Compose reports nothing to redo, and
 * brackets its work with trace events when tracing is on.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.security.ui.TitleBars;
import app.ui.components.TitleBarKt;
import app.ui.descriptors.BackDescriptor;

import annotations.CommonUtils;

import com.garmin.android.wifisettings.R;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity;
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

public final class ScannedNetworksContentLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final ScannedNetworksActivity activity;

   public ScannedNetworksContentLambda(ScannedNetworksActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      ScannedNetworksActivity activity = this.activity;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (this.variant) {
      case 0: {
         Composer composer = (Composer) o;
         int changed = ((Number) o1).intValue();
         // A value of 2 in the low two bits, together with a skipping composer, means the earlier
         // output stands, so the whole group is skipped.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1521540875, changed, -1, "com.garmin.android.wifisettings.ui.ScannedNetworksActivity.Content.<anonymous> (ScannedNetworksActivity.kt:160)");
            }

            ImageVector icon = com.bumptech.glide.CommonFunctions.backArrowIcon(composer, 0);
            BackDescriptor descriptor = TitleBars.createBackDescriptor(composer);
            String title = StringResources_androidKt.stringResource(R.string.library_scanned_networks_text, composer, 0);
            // Remember the back action so it is only recreated when the activity changes
            composer.startReplaceGroup(1951883543);
            boolean changedInstance = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            // getEmpty() is the sentinel for a slot never written, so this condition also covers
            // the first composition.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
               // The remembered object must be usable as a Function0, since it is cast to one
               // below and passed to TitleBar as the back action.
               remembered = new ListPayload(activity, 2);
               composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) remembered;
            // endReplaceGroup must pair with the startReplaceGroup above on every path; the group
            // key ties the remembered slot to this call site.
            composer.endReplaceGroup();
            TitleBarKt.TitleBar(icon, title, null, descriptor, onBack, null, null, null, null, composer, 0, 484);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return unit;
      }
      case 1: {
         Composer composer = (Composer) o;
         int changed = ((Number) o1).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(2000515755, changed, -1, "com.garmin.android.wifisettings.ui.ScannedNetworksActivity.onCreate.<anonymous>.<anonymous> (ScannedNetworksActivity.kt:130)");
            }

            ScannedNetworksActivity screen = this.activity;
            // Both lazies create their view model on first access and return the same instance on
            // later recompositions.
            ScannedNetworksViewModel viewModel = (ScannedNetworksViewModel) screen.viewModelLazy.getValue();
            DeviceInfo info = screen.getDeviceInfo();
            AddNetworkViewModel addNetworkViewModel = (AddNetworkViewModel) screen.addNetworkViewModelLazy.getValue();
            org.slf4j.Logger viewModelLogger = ScannedNetworksViewModel.logger;
            // DeviceInfo is the second parameter of Content, so its stability bits are shifted
            // left by 3 into that parameter's slot of the changed mask before being combined with
            // the fixed flags.
            int stable = DeviceInfo.$stable << 3;
            org.slf4j.Logger addNetworkLogger = AddNetworkViewModel.logger;
            screen.Content(viewModel, info, addNetworkViewModel, composer, stable | 0x208);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return unit;
      }
      default: {
         Composer composer = (Composer) o;
         int changed = ((Number) o1).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1964527202, changed, -1, "com.garmin.android.wifisettings.ui.ScannedNetworksActivity.onCreate.<anonymous> (ScannedNetworksActivity.kt:129)");
            }

            // The key 2000515755 matches the traceEventStart key used by variant 1.
            // rememberComposableLambda keeps one lambda across recompositions, so WifiTheme
            // receives a stable content argument.
            CommonUtils.WifiTheme(ComposableLambdaKt.rememberComposableLambda(2000515755, true, new ScannedNetworksContentLambda(activity, 1), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return unit;
      }
      }
   }
}
