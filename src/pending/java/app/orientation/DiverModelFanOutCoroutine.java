/*
 * Receives a list of diver models and starts one DiverUpdateCoroutine per model in the given
 * scope, each on the default dispatcher. The launched jobs are neither awaited nor kept, so this
 * block finishes as soon as all have been started.
 */
package app.orientation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

import java.util.List;

public final class DiverModelFanOutCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TsbRadarContainerView $radarContainer;
    public final CoroutineScope $scope;
    public Object L$0;

    public DiverModelFanOutCoroutine(CoroutineScope coroutineScope, TsbRadarContainerView tsbRadarContainerView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$scope = coroutineScope;
        this.$radarContainer = tsbRadarContainerView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DiverModelFanOutCoroutine diverModelFanOutCoroutine = new DiverModelFanOutCoroutine(this.$scope, this.$radarContainer, continuation);
        // The incoming list is stored in L$0 on a fresh instance, so each invocation works on its
        // own list.
        diverModelFanOutCoroutine.L$0 = obj;
        return diverModelFanOutCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List, or the cast throws ClassCastException before any
        // launch.
        return ((DiverModelFanOutCoroutine) create((List) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty list launches nothing.
        for (DiverModel diverModel : (List<DiverModel>) this.L$0) {
            kotlinx.coroutines.CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
            // mainDispatcher and ioDispatcher both hold Dispatchers.getDefault(), and ioDispatcher
            // is the one used for launching.
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            DiverUpdateCoroutine diverUpdateCoroutine = new DiverUpdateCoroutine(this.$radarContainer, diverModel, null);
            CoroutineScope coroutineScope = this.$scope;
            // Each model gets its own job, so one slow or failing update does not hold back the
            // start of the others. Failures follow the rules of the scope's Job.
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, diverUpdateCoroutine);
        }
        // Returns without suspending, so the caller resumes before the launched updates run.
        return kotlin.Unit.INSTANCE;
    }
}
