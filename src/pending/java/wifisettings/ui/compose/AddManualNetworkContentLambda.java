/*
 * Supplies the composable body for AddManualNetworkActivity. When the call is not skipped, it
 * fetches the activity's device info and lazily created add-network view model and renders the
 * activity's Content with them, bracketed by optional trace events.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

public final class AddManualNetworkContentLambda implements kotlin.jvm.functions.Function2 {
   public final AddManualNetworkActivity activity;

   public AddManualNetworkContentLambda(AddManualNetworkActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // When the low two bits of the changed mask equal 2 and the composer reports skipping, the
      // previous output is kept by jumping to the group end.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1468729273, changed, -1, "com.garmin.android.wifisettings.ui.AddManualNetworkActivity.onCreate.<anonymous>.<anonymous> (AddManualNetworkActivity.kt:94)");
         }

         AddManualNetworkActivity activity = this.activity;
         DeviceInfo info = activity.getDeviceInfo();
         // getValue on the lazy creates the view model on first use and returns that same instance
         // on later calls.
         AddNetworkViewModel viewModel = (AddNetworkViewModel) activity.addNetworkViewModelLazy.getValue();
         int stable = DeviceInfo.$stable;
         org.slf4j.Logger logger = AddNetworkViewModel.logger;
         activity.Content(info, viewModel, null, composer, stable | 0x40);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
