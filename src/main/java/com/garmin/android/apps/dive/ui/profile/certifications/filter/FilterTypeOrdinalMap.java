/*
 * Builds, once at class load, an int table indexed by the ordinal of
 * DiverCertificationsFilterActivity.FilterType that gives each sort choice a fixed case number:
 * OldestFirst 1, NewestFirst 2, CustomOrder 3.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.filter;

// Switch table mapping FilterType ordinals to case indices.
public abstract class FilterTypeOrdinalMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$certifications$filter$DiverCertificationsFilterActivity$FilterType;

    static {
        // The array is sized from values(), so every ordinal is a valid index, and any constant
        // whose lookup throws NoSuchFieldError keeps 0 in its slot.
        int[] mapping = new int[DiverCertificationsFilterActivity.FilterType.values().length];
        try {
            mapping[DiverCertificationsFilterActivity.FilterType.OldestFirst.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DiverCertificationsFilterActivity.FilterType.NewestFirst.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DiverCertificationsFilterActivity.FilterType.CustomOrder.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$certifications$filter$DiverCertificationsFilterActivity$FilterType = mapping;
    }
}
