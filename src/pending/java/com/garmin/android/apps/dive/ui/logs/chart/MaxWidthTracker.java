/*
 * Size callback that keeps a running maximum width in a shared int state. Each size it receives
 * can raise the stored width but never lower it. Both kinds behave the same.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaxWidthTracker implements Function1 {
    public final int kind;
    public final MutableIntState widthState;

    public MaxWidthTracker(MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.widthState = mutableIntState;
    }

    // The packed IntSize keeps the width in its upper 32 bits.
    @Override
    public final Object invoke(Object size) {
        switch (this.kind) {
            case 0:
                long packedSize = ((IntSize) size).unbox_impl();
                MutableIntState mutableIntState = this.widthState;
                // The upper 32 bits are shifted down to get the width. For example, if the state
                // holds 120, a width of 90 leaves it at 120 and a width of 150 sets it to 150.
                mutableIntState.setIntValue(Math.max(mutableIntState.getIntValue(), (int) (packedSize >> 32)));
                return Unit.INSTANCE;
            default:
                long packedSize2 = ((IntSize) size).unbox_impl();
                MutableIntState mutableIntState2 = this.widthState;
                mutableIntState2.setIntValue(Math.max(mutableIntState2.getIntValue(), (int) (packedSize2 >> 32)));
                return Unit.INSTANCE;
        }
    }
}
