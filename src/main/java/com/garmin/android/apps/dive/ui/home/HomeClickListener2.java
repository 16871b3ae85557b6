/*
 * One listener class serves several views of the same card, and each instance chooses its branch
 * from the variant passed to its constructor. The card's action is read at click time, so an
 * action set or cleared after the listener is attached still takes effect.
 */
package com.garmin.android.apps.dive.ui.home;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Click listener of DiveDetailCardView: variants 0 and 1 run mediaScrollAction if it is set,
// any other variant shows the overflow menu
public final class HomeClickListener2 implements View.OnClickListener {
    public final int variant;
    public final DiveDetailCardView holder;

    public HomeClickListener2(DiveDetailCardView diveDetailCardView, int i) {
        this.variant = i;
        this.holder = diveDetailCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.holder.getMediaScrollAction();
                // A null action means none is set, and the click is ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Function0 function02 = this.holder.getMediaScrollAction();
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            default:
                DiveDetailCardView.showOverflowMenu(this.holder);
                return;
        }
    }
}
