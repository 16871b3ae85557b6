/*
 * Turns a DiverCardAdapter into a one-argument Kotlin function that forwards its argument to one
 * of the adapter's two TsbListCallback fields, chosen by variant. A null field makes the call do
 * nothing, and Unit is returned in every case.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import com.garmin.android.apps.dive.ui.tsb.divers.TsbListCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiverCardCallback implements Function1 {
    public final int variant;
    public final DiverCardAdapter adapter;

    public DiverCardCallback(DiverCardAdapter diverCardAdapter, int i) {
        this.variant = i;
        this.adapter = diverCardAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        DiverCardAdapter diverCardAdapter = this.adapter;
        switch (this.variant) {
            case 0:
                // The field is read when invoke runs, not at construction, so a callback set on
                // the adapter later is still used. Variant 0 expects a Long, and any other type
                // throws ClassCastException at the cast.
                TsbListCallback tsbListCallback = diverCardAdapter.secondaryDiverList;
                if (tsbListCallback != null) {
                    tsbListCallback.invoke((Long) obj);
                    break;
                }
                break;
            default:
                // Every variant other than 0 lands here and expects a Boolean argument.
                TsbListCallback tsbListCallback2 = diverCardAdapter.primaryDiverList;
                if (tsbListCallback2 != null) {
                    tsbListCallback2.invoke((Boolean) obj);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
