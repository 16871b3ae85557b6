/*
 * Fills, at class load, a table sized to every SettingsType constant, where only User maps to 1.
 * Every other ordinal stays 0, and a missing User constant is caught.
 */
package com.garmin.android.apps.dive.ui;

// Ordinal lookup table used by switch statements over SettingsTunnel.SettingsType.
public abstract class SettingsTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$SettingsTunnel$SettingsType;

    static {
        int[] settingsTypes = new int[SettingsTunnel.SettingsType.values().length];
        try {
            settingsTypes[SettingsTunnel.SettingsType.User.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$SettingsTunnel$SettingsType = settingsTypes;
    }
}
