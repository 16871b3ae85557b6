package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import java.util.List;

// Suspend block that hands each emitted list over to the card.
public final class TsbDiverCardUpdater extends Ze.i implements if_.n_2 {
    /**
     * Holds the list handed to create() until invokeSuspend reads it.
     */
    public Object L$0;
    public final TsbDiverCard this$0;

    public TsbDiverCardUpdater(TsbDiverCard $receiver, Xe.c_2 continuation) {
        this.this$0 = $receiver;
        super(2, continuation);
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        TsbDiverCardUpdater tsbDiverCardUpdater = new TsbDiverCardUpdater(this.this$0, continuation);
        tsbDiverCardUpdater.L$0 = value;
        return tsbDiverCardUpdater;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // Each emission gets a fresh instance, so concurrent emissions never share the stored
        // list.
        TsbDiverCardUpdater tsbDiverCardUpdater = (TsbDiverCardUpdater) create((List) list, (Xe.c_2) continuation);
        Se.B_2 unit = Se.B_2.a;
        // invokeSuspend never suspends here, so its result can be dropped and Unit returned.
        tsbDiverCardUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0($result);
        List list = (List) this.L$0;
        // Every emitted list, including an empty one, is passed to the card.
        TsbDiverCard.applyAlerts(this.this$0, list);
        return Se.B_2.a;
    }
}
