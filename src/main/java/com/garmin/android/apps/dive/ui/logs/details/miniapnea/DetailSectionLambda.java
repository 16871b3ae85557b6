package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import gear.GearOrCertListRowKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

/**
 * Calls a row composable again with stored arguments. Index 0 expects an ApneaDive and any other
 * index expects a GearSummary. A mismatched item makes the cast throw ClassCastException.
 */
public final class DetailSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int index;
    public final Parcelable item;
    public final boolean container;
    public final boolean content;

    public DetailSectionLambda(Parcelable parcelable, boolean z, boolean z2, int i, int i2) {
        this.index = i2;
        this.item = parcelable;
        this.container = z;
        this.content = z2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.index) {
            case 0:
                // getClass only forces a NullPointerException for a null Integer. The value itself
                // is not used.
                num.getClass();
                // ORing in 1 sets the lowest bit of the stored changed mask before it is passed
                // on, so the call is re-executed rather than skipped.
                ApneaGridsKt.ApneaSplitsGrid((ApneaDive) this.item, this.container, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GearOrCertListRowKt.GearOrCertListRow((GearSummary) this.item, this.container, this.content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
