/*
 * Draws the transmitter details sheet for the diver whose ANT id equals antId. It collects
 * TsbSessionMonitor.diverModelsState with lifecycle awareness and looks up the matching model. The
 * model found on the first composition is kept in remembered state, so the sheet can still draw it
 * if the diver later drops out of the list. If no model is found on the first composition, it logs
 * a warning and dismisses the fragment. The buoy config comes from the fragment's arguments, and
 * the close callback is remembered per fragment instance; both are passed to
 * TransmitterDetailsView.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import kotlinx.coroutines.flow.StateFlow;

import app.dive.util3.AppLogger;

import app.tsb.TsbRepository;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.ui.profile.devices.Callbacks;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer;

import tsb.TsbSessionMonitor;

import java.util.Iterator;
import java.util.List;

public final class TransmitterDetailsSheetContent implements kotlin.jvm.functions.Function2 {
    public final TsbTransmitterDetailsFragment fragment;
    /**
     * A null antId matches no model, so the sheet then dismisses on its first composition.
     */
    public final Long antId;

    public TransmitterDetailsSheetContent(TsbTransmitterDetailsFragment fragment, Long antId) {
        this.fragment = fragment;
        this.antId = antId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object candidate;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-796855481, changedFlags, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.onViewCreated.<anonymous>.<anonymous> (TsbTransmitterDetailsFragment.kt:161)");
            }
            // Reading the collected state here makes this content recompose each time the flow
            // emits a new container.
            DiverModelContainer diverModelContainer = (DiverModelContainer) FlowExtKt.collectAsStateWithLifecycle((StateFlow) TsbSessionMonitor.diverModelsState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7).getValue();
            List<DiverModel> models;
            DiverModel diverModel;
            // A null container or a null model list is treated the same as no match.
            if (diverModelContainer != null && (models = diverModelContainer.getModels()) != null) {
                Iterator<DiverModel> it = models.iterator();
                // Linear search for the first model with a matching id. For example, with antId 7
                // and models whose ids are 3, 7 and 7, the second model is chosen. If none
                // matches, candidate ends as null.
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    long antId = ((DiverModel) candidate).getAntId();
                    Long wantedAntId = this.antId;
                    if (wantedAntId != null && antId == wantedAntId.longValue()) {
                        break;
                    }
                }
                diverModel = (DiverModel) candidate;
            } else {
                diverModel = null;
            }
            composer.startReplaceGroup(829046920);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            TsbTransmitterDetailsFragment tsbTransmitterDetailsFragment = this.fragment;
            // This block runs only on the first composition, while the slot is still empty. So the
            // warning and the dismiss happen at most once, and the remembered model is never
            // replaced afterwards.
            if (rememberedValue == companion.getEmpty()) {
                if (diverModel == null) {
                    AppLogger.warn2("TsbTransmitterDetailsFragment", "No diver model found, dismissing transmitter details sheet", null);
                    tsbTransmitterDetailsFragment.dismiss();
                }
                composer.updateRememberedValue(diverModel);
                rememberedValue = diverModel;
            }
            DiverModel rememberedModel = (DiverModel) rememberedValue;
            composer.endReplaceGroup();
            // The current lookup wins, and the remembered model is used only when the diver is
            // missing now. Nothing is drawn when both are null.
            DiverModel shownModel = diverModel;
            if (shownModel == null && rememberedModel == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                if (shownModel == null) {
                    shownModel = rememberedModel;
                }
                BaseBundle arguments = tsbTransmitterDetailsFragment.getArguments();
                BuoyConfig buoyConfig = null;
                if (arguments != null) {
                    // The TsbIdKey argument picks the buoy config; with no arguments the config
                    // stays null.
                    buoyConfig = TsbRepository.INSTANCE.getBuoyConfig(arguments.getLong("TsbIdKey"));
                }
                composer.startReplaceGroup(829070542);
                boolean changedInstance = composer.changedInstance(tsbTransmitterDetailsFragment);
                Object rememberedCallback = composer.rememberedValue();
                // A new Callbacks object is made only on the first composition or when the
                // fragment instance changes, so TransmitterDetailsView keeps the same callback
                // across recompositions.
                if (changedInstance || rememberedCallback == companion.getEmpty()) {
                    rememberedCallback = new Callbacks(tsbTransmitterDetailsFragment, 4);
                    composer.updateRememberedValue(rememberedCallback);
                }
                composer.endReplaceGroup();
                // The 4 in the defaults mask leaves monitor at its default.
                tsbTransmitterDetailsFragment.TransmitterDetailsView(shownModel, buoyConfig, null, (kotlin.jvm.functions.Function0) rememberedCallback, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
