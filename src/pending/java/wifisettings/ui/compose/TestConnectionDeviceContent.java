/*
 * Composable body for the test connection screen. Unless skipped, it passes the activity's device
 * info, stored access point and view model to the activity's content method.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.TestConnectionActivity;
import com.garmin.android.wifisettings.ui.TestConnectionViewModel;
import com.garmin.proto.generated.WifiSetup;

public final class TestConnectionDeviceContent implements kotlin.jvm.functions.Function2 {
    public final TestConnectionActivity activity;

    public TestConnectionDeviceContent(TestConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the mask's low two bits are 2 and the composer is skipping, as with 6. A
        // mask of 0 always composes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2118781927, intValue, -1, "com.garmin.android.wifisettings.ui.TestConnectionActivity.onCreate.<anonymous>.<anonymous> (TestConnectionActivity.kt:91)");
            }
            int i = TestConnectionActivity.stabilityFlag;
            TestConnectionActivity activity = this.activity;
            org.slf4j.Logger logger = TestConnectionViewModel.logger;
            // The three values are fetched with getValue on every composition, so content receives
            // whatever the holders return at that moment.
            activity.content((DeviceInfo) activity.deviceInfoLazy.getValue(), (WifiSetup.StoredAccessPoint) activity.storedAccessPointLazy.getValue(), (TestConnectionViewModel) activity.viewModelLazy.getValue(), composer, DeviceInfo.$stable | 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
