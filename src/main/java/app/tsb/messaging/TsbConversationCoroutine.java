/*
 * Coroutine body that opens a diver card in the conversation screen. It captures the activity and
 * the diver, reads the radar's current viewpoint at run time, and passes all three to
 * TsbConversationActivity.showDiverCard. invoke creates a new instance on each call and runs it to
 * completion synchronously.
 */
package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity;
import com.garmin.android.apps.dive.ui.tsb.radar.RadarViewpointHolder;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

import app.proxy.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.locks.ReentrantLock;

public final class TsbConversationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The diver whose card is shown, copied unchanged into every instance that create makes.
     */
    public final DiverModel diverModel;
    public final TsbConversationActivity this$0;

    public TsbConversationCoroutine(TsbConversationActivity activity, DiverModel diverModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = activity;
        this.diverModel = diverModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values, so a restarted body shows the same diver in the same
        // activity.
        return new TsbConversationCoroutine(this.this$0, this.diverModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        TsbConversationCoroutine coroutine = (TsbConversationCoroutine) this.create((CoroutineScope) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ReentrantLock lock = TsbLocationFragment.viewpointLock;
        // Takes the flow's value at this moment, so the card reflects where the radar points when
        // the body runs, not when the coroutine was created.
        TsbRadarContainerView.Viewpoint viewpoint = (TsbRadarContainerView.Viewpoint) ((kotlinx.coroutines.flow.MutableStateFlow) RadarViewpointHolder.getViewpointFlow()).getValue();
        TsbConversationActivity tsbConversationActivity = this.this$0;
        DiverModel diverModel = this.diverModel;
        TsbConversationActivity.showDiverCard(tsbConversationActivity, diverModel, viewpoint);
        return Unit.INSTANCE;
    }
}
