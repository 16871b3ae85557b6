/*
 * Handles a Boolean result for MiniFenveTixActivity: index 0 shows the offline state and any other
 * index exports the dive, each only when the result is true.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import app.dive.util3.ServerResponse;

public final class MiniFenveTixBooleanCallback implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final ServerResponse state;
    public final MiniFenveTixActivity activity;

    public MiniFenveTixBooleanCallback(ServerResponse serverResponse, MiniFenveTixActivity miniFenveTixActivity, int i) {
        this.index = i;
        this.state = serverResponse;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MiniFenveTixActivity miniFenveTixActivity = this.activity;
        ServerResponse serverResponse = this.state;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0:
                ((Boolean) obj).getClass();
                // Marks the error as displayed before testing the result, so it is recorded
                // whether the value is true or false; a null argument has already thrown
                // NullPointerException on the line above.
                serverResponse.setHasDisplayedError(true);
                if (((Boolean) obj).booleanValue()) {
                    miniFenveTixActivity.notifyOfflineState();
                }
                return unit;
            default:
                ((Boolean) obj).getClass();
                serverResponse.setHasDisplayedError(true);
                if (((Boolean) obj).booleanValue()) {
                    miniFenveTixActivity.exportDive();
                }
                return unit;
        }
    }
}
