package app.security.ui;

import com.garmin.proto.generated.WifiSetup;

public final class SecurityTypeSelectAction implements if_.a_2 {

    public final if_.k onSelect;

    public final WifiSetup.SecurityType securityType;

    /**
     * This binds one security type to the selection callback, so a no-argument click reports that
     * type.
     */
    public SecurityTypeSelectAction(if_.k onSelect, WifiSetup.SecurityType securityType) {
        this.onSelect = onSelect;
        this.securityType = securityType;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.securityType);
        return Se.B_2.a;
    }
}
