package com.garmin.android.apps.dive.ui.gear.select;

import android.view.MotionEvent;
import android.view.View;

public final class GearSelectTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GearSelectFragment fragment;

    public GearSelectTouchListener(GearSelectFragment gearSelectFragment, int i) {
        this.kind = i;
        this.fragment = gearSelectFragment;
    }

    /**
     * Both kinds report the touch to the content container. Returning false leaves the event
     * unconsumed, so the view still handles it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                this.fragment.activity.getContentContainer().onUserTouch();
                return false;
            default:
                this.fragment.activity.getContentContainer().onUserTouch();
                return false;
        }
    }
}
