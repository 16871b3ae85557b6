/*
 * Calls EditIntervalsActivity.IntervalRowContent again with the row, position, count, list and
 * three MutableState holders captured at construction, whenever the composition runtime invokes it
 * with a Composer and an int of change flags. The captured flags, not the int passed in, are
 * forwarded, after their low bit is set and they are passed through updateChangedFlags.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntervalsContentComposable implements Function2 {

    public final EditIntervalsActivity activity;
    public final IntervalRow owner;
    public final int index;
    public final int count;
    public final List intervals;
    public final MutableState expandedState;
    public final MutableState selectedState;
    public final MutableState errorState;
    public final int flags;

    public IntervalsContentComposable(EditIntervalsActivity editIntervalsActivity, IntervalRow intervalRow, int index, int count, List list, MutableState expandedState, MutableState selectedState, MutableState errorState, int flags) {
        this.activity = editIntervalsActivity;
        this.owner = intervalRow;
        this.index = index;
        this.count = count;
        this.intervals = list;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The first argument must be a Composer or the cast fails; the second is only
        // dereferenced, which throws on null, and its value does not affect the flags passed on.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int stabilityFlags = EditIntervalsActivity.$stable;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int index = this.index;
        int count = this.count;
        List intervals = this.intervals;
        MutableState expandedState = this.expandedState;
        MutableState selectedState = this.selectedState;
        MutableState errorState = this.errorState;
        // Every argument comes from fields fixed at construction, so each call redraws the same
        // row with the same state holders.
        activity.IntervalRowContent(this.owner, index, count, intervals, expandedState, selectedState, errorState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
