/*
 * Builds a table indexed by PreDiveCheckState ordinal that maps NotPaired, PermissionOff and Good
 * to 1, 2 and 3 for switch statements over that enum. Any other constant keeps the default 0.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState;

public abstract class PreDiveCheckStateMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$PreDiveCheckState;

    static {
        int[] iArr = new int[PreDiveCheckState.values().length];
        // Each store sits in its own try block, so a constant that is absent from the enum at run
        // time leaves its slot at 0 and does not stop the rest of the table from being built.
        try {
            iArr[PreDiveCheckState.NotPaired.ordinal()] = 1;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[PreDiveCheckState.PermissionOff.ordinal()] = 2;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[PreDiveCheckState.Good.ordinal()] = 3;
        } catch (NoSuchFieldError e12) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$PreDiveCheckState = iArr;
    }
}
