/*
 * Composable body for AddSecureNetworkActivity in two variants that nest. Any variant other than 0
 * builds a variant-0 instance, remembers it as a composable lambda and renders it inside
 * WifiTheme. Variant 0 then reads the device info, the access point and the view model from the
 * activity and hands them to renderContent. Both variants skip their work when the composer
 * reports that nothing changed.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import annotations.CommonUtils;
import com.garmin.android.wifisettings.data.AccessPoint;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

public final class ActivityContent implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch: 0 renders the activity content, and any other value wraps that content in
     * the theme.
     */
    public final int variant;
    public final AddSecureNetworkActivity activity;

    public ActivityContent(AddSecureNetworkActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.variant;
        AddSecureNetworkActivity addSecureNetworkActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // A low-two-bit value of 2 means no input changed, so if the composer is also
                // skipping, the whole group is reused as it stands.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Trace events start only while a trace is running, and each one is closed by
                    // the matching traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1466777319, changed, -1, "com.garmin.android.wifisettings.ui.AddSecureNetworkActivity.onCreate.<anonymous>.<anonymous> (AddSecureNetworkActivity.kt:89)");
                    }
                    DeviceInfo deviceInfo = addSecureNetworkActivity.getDeviceInfo();
                    // Both values are read from the activity's lazy holders at composition time,
                    // not when the object is constructed.
                    AccessPoint accessPoint = (AccessPoint) addSecureNetworkActivity.accessPoint.getValue();
                    AddNetworkViewModel viewModel = (AddNetworkViewModel) addSecureNetworkActivity.viewModel.getValue();
                    // Combines the stability flags of DeviceInfo and AccessPoint, with the latter
                    // shifted left 3 bits into the next parameter slot, and then ORs in 512 for
                    // renderContent's change flags.
                    int flags = DeviceInfo.$stable | AccessPoint.$stable << 3;
                    org.slf4j.Logger logger = AddNetworkViewModel.logger;
                    addSecureNetworkActivity.renderContent(deviceInfo, accessPoint, viewModel, composer, flags | 512);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1241516254, changed2, -1, "com.garmin.android.wifisettings.ui.AddSecureNetworkActivity.onCreate.<anonymous> (AddSecureNetworkActivity.kt:88)");
                    }
                    // The key matches the trace key of variant 0, so the remembered lambda and the
                    // inner content form one group across recompositions.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1466777319, true, new ActivityContent(addSecureNetworkActivity, 0), composer2, 54);
                    // WifiTheme receives the remembered lambda, so the inner content is composed
                    // inside the theme.
                    CommonUtils.WifiTheme(content, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return unit;
    }
}
