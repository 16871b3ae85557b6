/*
 * Three-argument coroutine body that combines a ProcessedDiversResponse snapshot with a radar
 * viewpoint into a DiverModelContainer. invoke stores both arguments on a new instance and runs
 * invokeSuspend directly, returning its result rather than Unit. A null snapshot yields null.
 * Otherwise the container receives the snapshot's timestamp, diver list, last status update and
 * max sonar slots, plus the current time in seconds counted from the epoch noted below.
 */
package tsb;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

import java.util.List;

import org.joda.time.DateTime;

public final class DiverContainerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public ProcessedDiversResponse snapshot;
    public TsbRadarContainerView.Viewpoint viewpoint;

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        ProcessedDiversResponse snapshot = (ProcessedDiversResponse) o;
        TsbRadarContainerView.Viewpoint viewpoint = (TsbRadarContainerView.Viewpoint) o1;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o2;
        DiverContainerCoroutine coroutine = new DiverContainerCoroutine(3, completion);
        coroutine.snapshot = snapshot;
        coroutine.viewpoint = viewpoint;
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the snapshot is read.
        kotlin.ResultKt.throwOnFailure(result);
        ProcessedDiversResponse snapshot = this.snapshot;
        TsbRadarContainerView.Viewpoint viewpoint = this.viewpoint;
        long id = snapshot != null ? snapshot.getTimestamp() : 0L;
        if (snapshot == null) {
            return null;
        }
        // seconds since 1989-12-31 00:00 UTC
        long now = DateTime.now().getMillis() / 1000 - 631065600L;
        List models = snapshot.getDiverDataList();
        Long freshness = snapshot.getLastStatusUpdate();
        Integer battery = snapshot.getMaxSonarSlots();
        // The constructor arguments go in this order: timestamp, sonar slots, models, last status
        // update, current seconds, viewpoint.
        return new DiverModelContainer(id, battery, models, freshness, now, viewpoint);
    }

    /**
     * Arity 3 matches invoke's three arguments, the last of which is the continuation.
     */
    public DiverContainerCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
