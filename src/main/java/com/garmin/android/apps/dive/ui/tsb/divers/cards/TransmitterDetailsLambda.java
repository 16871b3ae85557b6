/*
 * Stores the four arguments and the changed flags of one RenriLioVersionRow call. Invoking it
 * repeats that call on whichever composer it is given.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for RenriLioVersionRow. It reruns the row with the captured configs and
 * participant.
 */
public final class TransmitterDetailsLambda implements Function2 {
    public final TsbTransmitterDetailsFragment fragment;
    public final BuoyConfig buoyConfig;
    public final DiverConfig diverConfig;
    public final TsbTransmitterDetailsFragment.RenriLioNetworkParticipant participant;
    /**
     * Flags from the call being repeated. OR-ing 1 before updateChangedFlags turns 4 into 5, whose
     * low two bits are 1 rather than 2, so the skip check cannot pass.
     */
    public final int changed;

    public TransmitterDetailsLambda(TsbTransmitterDetailsFragment fragment, BuoyConfig buoyConfig, DiverConfig diverConfig, TsbTransmitterDetailsFragment.RenriLioNetworkParticipant participant, int changed) {
        this.fragment = fragment;
        this.buoyConfig = buoyConfig;
        this.diverConfig = diverConfig;
        this.participant = participant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is cast and discarded; only the stored flags reach the row.
        this.fragment.RenriLioVersionRow(this.buoyConfig, this.diverConfig, this.participant, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
