/*
 * Sends a view click to MiniFenveTixActivity according to a fixed index: indexes 0 and 1 open the
 * data-type sheet, while 2 and every other value open the name-and-notes editor. The clicked View
 * is not used.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import android.view.View;

public final class MiniFenveTixClickListener implements View.OnClickListener {
    public final int index;
    public final MiniFenveTixActivity activity;

    public MiniFenveTixClickListener(MiniFenveTixActivity miniFenveTixActivity, int i) {
        this.index = i;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes share targets in pairs, so changing one case leaves its twin as it is; any index
        // outside 0 to 2 falls through to the editor.
        switch (this.index) {
            case 0:
                MiniFenveTixActivity miniFenveTixActivity = this.activity;
                miniFenveTixActivity.showDataTypeSheet();
                return;
            case 1:
                MiniFenveTixActivity miniFenveTixActivity2 = this.activity;
                miniFenveTixActivity2.showDataTypeSheet();
                return;
            case 2:
                MiniFenveTixActivity miniFenveTixActivity3 = this.activity;
                miniFenveTixActivity3.openEditNameAndNotes();
                return;
            default:
                MiniFenveTixActivity miniFenveTixActivity4 = this.activity;
                miniFenveTixActivity4.openEditNameAndNotes();
                return;
        }
    }
}
