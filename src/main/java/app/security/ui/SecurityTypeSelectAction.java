/*
 * A no-argument Kotlin function that passes its fixed security type to `onSelect` and returns
 * `Unit`. This lets a click handler be bound to one particular type without writing a separate
 * lambda.
 */
package app.security.ui;

import com.garmin.proto.generated.WifiSetup;

public final class SecurityTypeSelectAction implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 onSelect;

    public final WifiSetup.SecurityType securityType;

    public SecurityTypeSelectAction(kotlin.jvm.functions.Function1 onSelect, WifiSetup.SecurityType securityType) {
        this.onSelect = onSelect;
        this.securityType = securityType;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.securityType);
        return kotlin.Unit.INSTANCE;
    }
}
