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

/**
 * Content of the transmitter details sheet. It shows the diver whose antId matches, or dismisses
 * the sheet when no diver is found.
 */
public final class TransmitterDetailsSheetContent implements kotlin.jvm.functions.Function2 {
    public final TsbTransmitterDetailsFragment fragment;
    public final Long antId;

    public TransmitterDetailsSheetContent(TsbTransmitterDetailsFragment fragment, Long l10) {
        this.fragment = fragment;
        this.antId = l10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-796855481, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment.onViewCreated.<anonymous>.<anonymous> (TsbTransmitterDetailsFragment.kt:161)");
            }
            // Collected with lifecycle awareness, so a new container triggers recomposition.
            DiverModelContainer diverModelContainer = (DiverModelContainer) FlowExtKt.collectAsStateWithLifecycle((StateFlow) TsbSessionMonitor.diverModelsState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7).getValue();
            List<DiverModel> models;
            DiverModel diverModel;
            // Takes the first model with an equal antId. A null antId, a null container or null
            // models all leave diverModel null.
            if (diverModelContainer != null && (models = diverModelContainer.getModels()) != null) {
                Iterator<DiverModel> it = models.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj3 = null;
                        break;
                    }
                    obj3 = it.next();
                    long antId = ((DiverModel) obj3).getAntId();
                    Long l10 = this.antId;
                    if (l10 != null && antId == l10.longValue()) {
                        break;
                    }
                }
                diverModel = (DiverModel) obj3;
            } else {
                diverModel = null;
            }
            composer.startReplaceGroup(829046920);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            TsbTransmitterDetailsFragment tsbTransmitterDetailsFragment = this.fragment;
            // Runs only on first composition. The lookup result is remembered, and a missing model
            // is logged and dismisses the sheet once. Later null lookups do not dismiss again.
            if (rememberedValue == companion.getEmpty()) {
                if (diverModel == null) {
                    AppLogger.warn2("TsbTransmitterDetailsFragment", "No diver model found, dismissing transmitter details sheet", null);
                    tsbTransmitterDetailsFragment.dismiss();
                }
                composer.updateRememberedValue(diverModel);
                rememberedValue = diverModel;
            }
            DiverModel diverModel3 = (DiverModel) rememberedValue;
            composer.endReplaceGroup();
            DiverModel diverModel4 = diverModel;
            // Nothing is drawn when neither the live lookup nor the first-composition model
            // exists.
            if (diverModel4 == null && diverModel3 == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Falls back to the model found on first composition while the live list lacks the
                // diver.
                if (diverModel4 == null) {
                    diverModel4 = diverModel3;
                }
                BaseBundle arguments = tsbTransmitterDetailsFragment.getArguments();
                BuoyConfig buoyConfig = null;
                // Without arguments buoyConfig stays null. With arguments but no "TsbIdKey",
                // getLong yields 0.
                if (arguments != null) {
                    buoyConfig = TsbRepository.INSTANCE.getBuoyConfig(arguments.getLong("TsbIdKey"));
                }
                composer.startReplaceGroup(829070542);
                // The callback is rebuilt only when the fragment instance changes, so
                // recompositions reuse it.
                boolean changedInstance = composer.changedInstance(tsbTransmitterDetailsFragment);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new Callbacks(tsbTransmitterDetailsFragment, 4);
                    composer.updateRememberedValue(rememberedValue2);
                }
                composer.endReplaceGroup();
                // The 4 in the defaults mask leaves monitor at its default.
                tsbTransmitterDetailsFragment.TransmitterDetailsView(diverModel4, buoyConfig, null, (kotlin.jvm.functions.Function0) rememberedValue2, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
