package com.garmin.android.apps.dive.ui.gear.select;

import android.view.MotionEvent;
import android.view.View;

public final class GearSelectTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SelectGearAdapter adapter;

    public GearSelectTouchListener(SelectGearAdapter adapter, int i) {
        this.kind = i;
        this.adapter = adapter;
    }

    /**
     * Both kinds take the focus from the screen's search field, as a touch on the list itself does.
     * Returning false leaves the event unconsumed, so the view still handles it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                this.adapter.getActivity().getSearchField().clearFocus();
                return false;
            default:
                this.adapter.getActivity().getSearchField().clearFocus();
                return false;
        }
    }
}
