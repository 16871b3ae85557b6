/*
 * Orders FamilySelectionRow values by comparing their getHeight() results through
 * CommonUtilsKt.compareNullable. Any other argument type fails the cast.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import app.util7.CommonUtilsKt;

import java.util.Comparator;

public final class FamilySelectionRowComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return CommonUtilsKt.compareNullable(((DeviceFamilySelectionFragment.FamilySelectionRow) t).getHeight(),
                ((DeviceFamilySelectionFragment.FamilySelectionRow) t2).getHeight());
    }
}
