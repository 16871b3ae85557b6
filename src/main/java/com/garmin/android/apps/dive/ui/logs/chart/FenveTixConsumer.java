/*
 * Callback that receives a list and forwards it, with the timeline data captured when the callback
 * was created, to the row's bindItem. The row and every list stay as references, so changes made
 * to those lists elsewhere before the result arrives are seen by bindItem.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity;

import java.util.ArrayList;
import java.util.List;

public final class FenveTixConsumer implements ConsentFeatureAction {
    public final FenveTixTimelineRow row;
    public final ArrayList sections;
    public final ArrayList entries;
    public final ArrayList markers;
    public final DiveDetail detail;
    public final Long diveId;
    public final MiniFenveTixActivity.MiniDiveData miniDiveData;
    public final List laps;

    public FenveTixConsumer(FenveTixTimelineRow fenveTixTimelineRow, ArrayList sections, ArrayList entries, ArrayList markers, DiveDetail diveDetail, Long diveId, MiniFenveTixActivity.MiniDiveData miniDiveData, List laps) {
        this.row = fenveTixTimelineRow;
        this.sections = sections;
        this.entries = entries;
        this.markers = markers;
        this.detail = diveDetail;
        this.diveId = diveId;
        this.miniDiveData = miniDiveData;
        this.laps = laps;
    }

    @Override
    public final void onResult(List list) {
        // The list goes first, followed by the captured values in constructor order. The boolean
        // arguments are fixed here, so every result is bound with the same flags.
        this.row.bindItem(list, this.sections, this.entries, this.markers, this.detail, this.diveId, true, this.miniDiveData, true, true, this.laps, false);
    }
}
