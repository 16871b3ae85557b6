/*
 * Replays one of two composables with captured arguments when Compose calls it with a Composer.
 * Index 0 draws item as an ApneaDive splits grid, and any other index draws it as a GearSummary
 * gear-or-certification row. Both branches pass the same two flags and a changed mask derived from
 * the captured one.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import gear.GearOrCertListRowKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

public final class DetailSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int index;
    public final Parcelable item;
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * index is the last argument; if it does not match item's real type, invoke fails with a
     * ClassCastException.
     */
    public DetailSectionLambda(Parcelable item, boolean firstFlag, boolean secondFlag, int changedFlags, int index) {
        this.index = index;
        this.item = item;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.index) {
            case 0:
                // Throws NullPointerException if changed is null; otherwise its value is ignored,
                // here and in the default branch.
                changed.getClass();
                ApneaGridsKt.ApneaSplitsGrid((ApneaDive) this.item, this.firstFlag, this.secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GearOrCertListRowKt.GearOrCertListRow((GearSummary) this.item, this.firstFlag, this.secondFlag, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
