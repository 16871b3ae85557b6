/*
 * Fills, on class load, an int array keyed by DeviceRowView.ImageState ordinal, with Sync set to
 * 1, Help set to 2 and every remaining slot left at 0.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

// Switch table mapping DeviceRowView.ImageState ordinals to case indices.
public abstract class ImageStateOrdinalMapCopy {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$DeviceRow$ImageState;

    static {
        int[] mapping = new int[DeviceRowView.ImageState.values().length];
        // Catching NoSuchFieldError per constant keeps one missing constant from blocking the
        // other entry.
        try {
            mapping[DeviceRowView.ImageState.Sync.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DeviceRowView.ImageState.Help.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$devices$DeviceRow$ImageState = mapping;
    }
}
