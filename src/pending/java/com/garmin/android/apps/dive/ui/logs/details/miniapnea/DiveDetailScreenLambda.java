/*
 * Restart callback that re-runs ApneaGridsKt.DiveDetailContent with a captured modifier, dive
 * detail, padding and content lambda when Compose calls it again. Both index branches do the same
 * thing, so the index value does not change the result.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;

public final class DiveDetailScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Modifier modifier;
    public final DiveDetail diveDetail;
    public final PaddingValues paddingValues;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;

    /**
     * Watch the argument order: i becomes the changed mask and i2, the last argument, becomes
     * index.
     */
    public DiveDetailScreenLambda(Modifier modifier, DiveDetail diveDetail, PaddingValues paddingValues, kotlin.jvm.functions.Function2 function2, int i, int i2) {
        this.index = i2;
        this.modifier = modifier;
        this.diveDetail = diveDetail;
        this.paddingValues = paddingValues;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the captured changed mask, which Compose reads as a forced
                // recomposition, so the content is redrawn instead of skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ApneaGridsKt.DiveDetailContent(this.modifier, this.diveDetail, this.paddingValues, this.content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ApneaGridsKt.DiveDetailContent(this.modifier, this.diveDetail, this.paddingValues, this.content, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
