/*
 * Supplies one of two actions for EditPoolApneaIntervalSheet, chosen by caseIndex. Index 0 returns
 * the PoolApneaEditableInterval list stored in the sheet's arguments, and any other index
 * dismisses the sheet and returns Unit.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntervalsArgumentProvider implements Function0 {
    public final int caseIndex;
    public final EditPoolApneaIntervalSheet sheet;

    public IntervalsArgumentProvider(EditPoolApneaIntervalSheet editPoolApneaIntervalSheet, int index) {
        this.caseIndex = index;
        this.sheet = editPoolApneaIntervalSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Bundle arguments = this.sheet.getArguments();
                if (arguments != null) {
                    // The list is read under the key MiniDiveIntervalsKey with its element class
                    // given, so whoever opens the sheet must store the list under that key.
                    ArrayList parcelableArrayList = BundleCompat.getParcelableArrayList(arguments, "MiniDiveIntervalsKey", PoolApneaEditableInterval.class);
                    if (parcelableArrayList != null) {
                        return parcelableArrayList;
                    }
                }
                // A missing arguments bundle and a missing list both end here, so case 0 never
                // returns null.
                throw new IllegalStateException("Missing Intervals");
            default:
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
