/*
 * Coroutine body that binds filtered dive records into the fragment's secondary timeline row and
 * then makes that row visible. The fragment, filtered records, entries, series and dive detail are
 * captured at construction. create copies them into a fresh instance for each run, and invoke runs
 * that instance straight through, because invokeSuspend has no suspension point.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import views.ViewVisibility;

import java.util.ArrayList;
import java.util.List;

public final class HeaderCellUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DiveTimelineFragment fragment;
    public final DiveDetail detail;
    public final ArrayList entries;
    public final List filteredRecords;
    public final ArrayList series;

    public HeaderCellUpdater(DiveTimelineFragment fragment, List filteredRecords, ArrayList entries, ArrayList series, DiveDetail detail, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.filteredRecords = filteredRecords;
        this.entries = entries;
        this.series = series;
        this.detail = detail;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        final DiveDetail diveDetail = this.detail;
        final DiveTimelineFragment diveTimelineFragment = this.fragment;
        return new HeaderCellUpdater(diveTimelineFragment, this.filteredRecords, this.entries, this.series, diveDetail, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance through create and runs it with Unit as the incoming
        // result.
        return ((HeaderCellUpdater) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        FenveTixTimelineRow secondaryRow = this.fragment.getSecondaryRow();
        Long connectActivityId = this.fragment.getConnectActivityId();
        DiveDetail diveDetail = this.detail;
        // Binding comes before the visibility change, so the row is already filled when it
        // appears. The dive detail is wrapped in a DiveDetailState, and the last argument is null.
        secondaryRow.bindFiltered(this.filteredRecords, this.entries, this.series, connectActivityId, new DiveDetailState(diveDetail), null);
        ViewVisibility.setVisible(this.fragment.getSecondaryRow(), true);
        return kotlin.Unit.INSTANCE;
    }
}
