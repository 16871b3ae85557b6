/*
 * Declares a callback with no arguments and no result, run through execute.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

public interface DiverCardCallback2 {
    void execute();
}
