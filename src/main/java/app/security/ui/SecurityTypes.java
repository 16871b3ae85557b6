/*
 * Exposes every `WifiSetup.SecurityType` constant, in declaration order, as a Kotlin `EnumEntries`
 * list built once at class load.
 */
package app.security.ui;

import com.garmin.proto.generated.WifiSetup;

public abstract class SecurityTypes {

    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(WifiSetup.SecurityType.values());
}
