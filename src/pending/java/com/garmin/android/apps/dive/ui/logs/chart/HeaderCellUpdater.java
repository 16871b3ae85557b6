package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import viewutils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine block that fills the fragment's secondary row with the filtered records, entries and
 * series, then shows the row.
 */
public final class HeaderCellUpdater extends Ze.i implements if_.n_2 {
    public final DiveTimelineFragment fragment;
    public final DiveDetail detail;
    public final ArrayList entries;
    public final List filteredRecords;
    public final ArrayList series;

    public HeaderCellUpdater(DiveTimelineFragment diveTimelineFragment, List list, ArrayList arrayList, ArrayList arrayList2, DiveDetail diveDetail, Xe.c_2 continuation) {
        super(2, continuation);
        this.fragment = diveTimelineFragment;
        this.filteredRecords = list;
        this.entries = arrayList;
        this.series = arrayList2;
        this.detail = diveDetail;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        final DiveDetail diveDetail = this.detail;
        final DiveTimelineFragment diveTimelineFragment = this.fragment;
        return new HeaderCellUpdater(diveTimelineFragment, this.filteredRecords, this.entries, this.series, diveDetail, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HeaderCellUpdater) create((Hg.B_2) obj, (Xe.c_2) obj2)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        FenveTixTimelineRow secondaryRow = this.fragment.getSecondaryRow();
        Long connectActivityId = this.fragment.getConnectActivityId();
        DiveDetail diveDetail = this.detail;
        // The row is bound before it is made visible, so it only appears once it holds this data.
        // The detail is wrapped in a new DiveDetailState on every run.
        secondaryRow.bindFiltered(this.filteredRecords, this.entries, this.series, connectActivityId, new DiveDetailState(diveDetail), null);
        ViewUtils2.setVisible(this.fragment.getSecondaryRow(), true);
        return Se.B_2.a;
    }
}
