/*
 * Binds one stored access point to a one-argument callback to make a no-argument function: invoke
 * passes that point to the callback and returns Unit, dropping whatever the callback returned.
 */
package wifisettings.ui.compose;

import com.garmin.proto.generated.WifiSetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoredAccessPointCallback implements Function0 {
    public final Function1 updatePasswordCallback;
    public final WifiSetup.StoredAccessPoint storedAccessPoint;

    public StoredAccessPointCallback(Function1 function1, WifiSetup.StoredAccessPoint storedAccessPoint) {
        this.updatePasswordCallback = function1;
        this.storedAccessPoint = storedAccessPoint;
    }

    @Override
    public final Object invoke() {
        this.updatePasswordCallback.invoke(this.storedAccessPoint);
        return Unit.INSTANCE;
    }
}
