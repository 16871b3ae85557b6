/*
 * Click action that adds an open access point straight through the view model and passes any other
 * access point to the fallback callback. The access point, view model, context and callback are
 * fixed at construction, and invoke returns Unit so the object can serve as a Kotlin no-argument
 * function.
 */
package wifisettings.ui.compose;

import android.content.Context;

import com.garmin.android.wifisettings.data.AccessPoint;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;
import wifisetup.WifiSecurityUtilKt;

public final class AccessPointClickAction implements kotlin.jvm.functions.Function0 {
    public final AccessPoint accessPoint;
    public final AddNetworkViewModel viewModel;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onFallback;

    public AccessPointClickAction(AccessPoint accessPoint, AddNetworkViewModel viewModel, Context context, kotlin.jvm.functions.Function1 onFallback) {
        this.accessPoint = accessPoint;
        this.viewModel = viewModel;
        this.context = context;
        this.onFallback = onFallback;
    }

    @Override
    public final Object invoke() {
        AccessPoint accessPoint = this.accessPoint;
        // Networks that need no password are added right away; the rest go to the fallback.
        if (WifiSecurityUtilKt.isOpenSecurity(accessPoint.getSecurityType())) {
            // Null goes in the password slot because an open network needs none; the SSID, MAC
            // address and security type come straight from the access point.
            this.viewModel.addNetwork(this.context, accessPoint.getSsid(), accessPoint.getMacAddress(), null, accessPoint.getSecurityType());
        } else {
            this.onFallback.invoke(accessPoint);
        }
        return kotlin.Unit.INSTANCE;
    }
}
