/*
 * Passes each list it receives to the owning card's applyAlerts, without ever suspending. create
 * makes a fresh copy bound to the new continuation and stores the value in alerts. invoke builds
 * that copy and runs invokeSuspend on it at once. invokeSuspend rethrows a failed result, then
 * reads alerts and applies it.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import java.util.List;

// Suspend block that hands each emitted list over to the card.
public final class TsbDiverCardUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend reads it back as a List.
     */
    public Object alerts;
    public final TsbDiverCard this$0;

    public TsbDiverCardUpdater(TsbDiverCard tsbDiverCard, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = tsbDiverCard;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TsbDiverCardUpdater tsbDiverCardUpdater = new TsbDiverCardUpdater(this.this$0, continuation);
        tsbDiverCardUpdater.alerts = value;
        return tsbDiverCardUpdater;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // Each call works on a new copy, so the instance that receives invoke never holds a list
        // itself.
        TsbDiverCardUpdater tsbDiverCardUpdater = (TsbDiverCardUpdater) create((List) list, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        tsbDiverCardUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the card is touched.
        kotlin.ResultKt.throwOnFailure(result);
        List list = (List) this.alerts;
        this.this$0.applyAlerts(list);
        return kotlin.Unit.INSTANCE;
    }
}
