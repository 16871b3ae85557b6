/*
 * Maps each DeviceMigrationViewModel.InitialSetupSupport ordinal to a fixed case number:
 * MissingCapability 1, IsSupported 2 and NotSupported 3. The table is filled once when the class
 * initializes. A constant absent at run time is skipped through the caught NoSuchFieldError and
 * leaves 0.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

public abstract class InitialSetupSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$deviceMigration$DeviceMigrationViewModel$InitialSetupSupport;

    static {
        // The length equals the constant count, so every ordinal indexes inside the array.
        int[] mapping = new int[DeviceMigrationViewModel.InitialSetupSupport.values().length];
        try {
            mapping[DeviceMigrationViewModel.InitialSetupSupport.MissingCapability.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceMigrationViewModel.InitialSetupSupport.IsSupported.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceMigrationViewModel.InitialSetupSupport.NotSupported.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$deviceMigration$DeviceMigrationViewModel$InitialSetupSupport = mapping;
    }
}
