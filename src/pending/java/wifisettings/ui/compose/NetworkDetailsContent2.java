/*
 * Title-bar content for the network-details screen. It shows the stored access point's SSID as the
 * title, with a back-arrow icon and a back descriptor. The back callback is a
 * NetworkDetailsProvider with variant 3, remembered for each activity instance so that
 * recompositions reuse one object. When the composer reports that nothing changed, the bar is
 * skipped.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.wifisettings.ui.NetworkDetailsActivity;
import com.garmin.proto.generated.WifiSetup;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarKt;
import navigation.NavigationDescriptor;

public final class NetworkDetailsContent2 implements kotlin.jvm.functions.Function2 {
    public final WifiSetup.StoredAccessPoint storedAccessPoint;
    public final NetworkDetailsActivity activity;

    public NetworkDetailsContent2(WifiSetup.StoredAccessPoint storedAccessPoint, NetworkDetailsActivity networkDetailsActivity) {
        this.storedAccessPoint = storedAccessPoint;
        this.activity = networkDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // A low-two-bit value of 2 with a skipping composer means the previous output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1789707208, changed, -1, "com.garmin.android.wifisettings.ui.NetworkDetailsActivity.Content.<anonymous> (NetworkDetailsActivity.kt:142)");
            }
            ImageVector backIcon = com.bumptech.glide.CommonFunctions.backArrowIcon(composer, 0);
            NavigationDescriptor backDescriptor = TitleBars.createBackDescriptor(composer);
            // The SSID is read from the stored access point on every composition, so a different
            // instance gives a different title.
            String ssid = this.storedAccessPoint.getSsid();
            composer.startReplaceGroup(1935108362);
            NetworkDetailsActivity activity = this.activity;
            boolean changedInstance = composer.changedInstance(activity);
            Object backValue = composer.rememberedValue();
            // A new callback is made only when the activity instance changes or nothing has been
            // remembered yet.
            if (changedInstance || backValue == Composer.Companion.getEmpty()) {
                backValue = new NetworkDetailsProvider(activity, 3);
                composer.updateRememberedValue(backValue);
            }
            kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) backValue;
            composer.endReplaceGroup();
            // The null arguments leave the bar's optional parameters unset, and the two trailing
            // ints carry the change and default flags for the call.
            TitleBarKt.TitleBar(backIcon, ssid, null, backDescriptor, onBack, null, null, null, null, composer, 0, 484);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
