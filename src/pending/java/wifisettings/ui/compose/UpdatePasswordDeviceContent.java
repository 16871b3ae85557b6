/*
 * Composable body for the update password screen. Unless skipped, it reads device info, the stored
 * access point and the view model from the activity and calls the activity's Content method with
 * them.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity;
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel;
import com.garmin.proto.generated.WifiSetup;

public final class UpdatePasswordDeviceContent implements kotlin.jvm.functions.Function2 {

    public final UpdatePasswordActivity activity;

    public UpdatePasswordDeviceContent(UpdatePasswordActivity updatePasswordActivity) {
        this.activity = updatePasswordActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Only a mask whose low bits are 2, such as 2 or 6, lets a skipping composer jump to the
        // group end; other masks run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end tracing are gated by the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1635868569, intValue, -1, "com.garmin.android.wifisettings.ui.UpdatePasswordActivity.onCreate.<anonymous>.<anonymous> (UpdatePasswordActivity.kt:106)");
            }
            int i = UpdatePasswordActivity.stabilityFlag;
            UpdatePasswordActivity updatePasswordActivity = this.activity;
            org.slf4j.Logger logger = UpdatePasswordViewModel.logger;
            // All three values are read through getValue at composition time rather than stored in
            // this object, which holds only the activity.
            updatePasswordActivity.Content((DeviceInfo) updatePasswordActivity.deviceInfoLazy.getValue(), (WifiSetup.StoredAccessPoint) updatePasswordActivity.accessPointLazy.getValue(), (UpdatePasswordViewModel) updatePasswordActivity.viewModel.getValue(), composer, DeviceInfo.$stable | 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
