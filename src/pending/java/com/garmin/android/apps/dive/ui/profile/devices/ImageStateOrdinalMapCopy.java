package com.garmin.android.apps.dive.ui.profile.devices;

// Switch table mapping DeviceRow.ImageState ordinals to case indices.
public abstract class ImageStateOrdinalMapCopy {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$DeviceRow$ImageState;

    static {
        // Ordinals not set below stay 0, which matches no case.
        int[] mapping = new int[DeviceRow.ImageState.values().length];
        try {
            // Catching NoSuchFieldError leaves that slot 0 instead of failing class
            // initialization.
            mapping[DeviceRow.ImageState.Sync.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DeviceRow.ImageState.Help.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$DeviceRow$ImageState = mapping;
    }
}
