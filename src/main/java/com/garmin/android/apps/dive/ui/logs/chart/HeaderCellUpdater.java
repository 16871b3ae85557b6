package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import views.ViewVisibility;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine block that fills the fragment's secondary row with the filtered records, entries and
 * series, then shows the row.
 */
public final class HeaderCellUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DiveTimelineFragment fragment;
    public final DiveDetail detail;
    public final ArrayList entries;
    public final List filteredRecords;
    public final ArrayList series;

    public HeaderCellUpdater(DiveTimelineFragment diveTimelineFragment, List list, ArrayList arrayList, ArrayList arrayList2, DiveDetail diveDetail, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = diveTimelineFragment;
        this.filteredRecords = list;
        this.entries = arrayList;
        this.series = arrayList2;
        this.detail = diveDetail;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        final DiveDetail diveDetail = this.detail;
        final DiveTimelineFragment diveTimelineFragment = this.fragment;
        return new HeaderCellUpdater(diveTimelineFragment, this.filteredRecords, this.entries, this.series, diveDetail, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HeaderCellUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FenveTixTimelineRow secondaryRow = this.fragment.getSecondaryRow();
        Long connectActivityId = this.fragment.getConnectActivityId();
        DiveDetail diveDetail = this.detail;
        // The row is bound before it is made visible, so it only appears once it holds this data.
        // The detail is wrapped in a new DiveDetailState on every run.
        secondaryRow.bindFiltered(this.filteredRecords, this.entries, this.series, connectActivityId, new DiveDetailState(diveDetail), null);
        ViewVisibility.setVisible(this.fragment.getSecondaryRow(), true);
        return kotlin.Unit.INSTANCE;
    }
}
