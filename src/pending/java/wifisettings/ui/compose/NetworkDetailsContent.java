/*
 * Composable body for the network details screen. Unless Compose lets it skip, it reads the
 * activity's device info, stored access point and view model and passes them to renderContent.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel;
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity;
import com.garmin.proto.generated.WifiSetup;

public final class NetworkDetailsContent implements kotlin.jvm.functions.Function2 {
    public final NetworkDetailsActivity activity;

    public NetworkDetailsContent(NetworkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping happens only when the low two bits of the mask equal 2 and the composer is
        // skipping. A mask of 6 qualifies, while a mask of 4 does not.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end tracing are each gated by isTraceInProgress, so the end call sits
            // behind the same check as the start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2060222873, intValue, -1, "com.garmin.android.wifisettings.ui.NetworkDetailsActivity.onCreate.<anonymous>.<anonymous> (NetworkDetailsActivity.kt:117)");
            }
            int i = NetworkDetailsActivity.stabilityFlag;
            NetworkDetailsActivity networkDetailsActivity = this.activity;
            org.slf4j.Logger logger = ForgetNetworkViewModel.logger;
            // All three values are read through getValue each time this body runs; none is
            // captured when the object is built.
            networkDetailsActivity.renderContent((DeviceInfo) networkDetailsActivity.deviceInfo.getValue(), (WifiSetup.StoredAccessPoint) networkDetailsActivity.accessPoint.getValue(), (ForgetNetworkViewModel) networkDetailsActivity.viewModel.getValue(), composer, DeviceInfo.$stable | 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
