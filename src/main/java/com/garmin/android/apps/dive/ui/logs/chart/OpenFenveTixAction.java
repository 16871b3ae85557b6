/*
 * Click action that opens the full-screen view of a timeline row. It builds the intent with the
 * row's own createFullScreenIntent from the captured sections, entries, markers, detail, id and
 * mini data, starts it from the row's context, and then tells the row's navigation listener.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenFenveTixAction implements Function0 {
    /**
     * Chooses a switch branch, but both branches run identical code.
     */
    public final int kind;
    public final FenveTixTimelineRow row;
    public final List sections;
    public final List entries;
    public final List markers;
    public final DiveDetail detail;
    public final Long diveId;
    public final MiniFenveTixActivity.MiniDiveData miniData;

    public OpenFenveTixAction(FenveTixTimelineRow fenveTixTimelineRow, List sections, List entries, List markers, DiveDetail diveDetail, Long diveId, MiniFenveTixActivity.MiniDiveData miniDiveData, int kind) {
        this.kind = kind;
        this.row = fenveTixTimelineRow;
        this.sections = sections;
        this.entries = entries;
        this.markers = markers;
        this.detail = diveDetail;
        this.diveId = diveId;
        this.miniData = miniDiveData;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                int stableFlag = FenveTixTimelineRow.$stable;
                FenveTixTimelineRow fenveTixTimelineRow = this.row;
                // The activity is started before the listener runs, so the listener sees
                // navigation as already under way. diveId and miniData may be null and are passed
                // to the intent builder as they are.
                fenveTixTimelineRow.getContext().startActivity(fenveTixTimelineRow.createFullScreenIntent(this.sections, this.entries, this.markers, this.detail, this.diveId, this.miniData));
                // The listener is optional. When it is null, the activity still starts and nothing
                // else happens.
                Function0 function0 = fenveTixTimelineRow.getDidNavigateListener();
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            default:
                int stableFlag2 = FenveTixTimelineRow.$stable;
                FenveTixTimelineRow fenveTixTimelineRow2 = this.row;
                fenveTixTimelineRow2.getContext().startActivity(fenveTixTimelineRow2.createFullScreenIntent(this.sections, this.entries, this.markers, this.detail, this.diveId, this.miniData));
                Function0 function02 = fenveTixTimelineRow2.getDidNavigateListener();
                if (function02 != null) {
                    function02.invoke();
                }
                return unit;
        }
    }
}
