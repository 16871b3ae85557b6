/*
 * Stateless composable content that draws TsbListAdapterKt.UpdateAlertView with a Function0 kept
 * in a remember slot.
 */
package com.garmin.android.apps.dive.ui.tsb.divers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import colors.AntagonistKt$offsetColors$1$1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TsbListRememberComposable implements Function2 {

    /**
     * Single shared instance with no fields.
     */
    public static final TsbListRememberComposable INSTANCE = new TsbListRememberComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(154308992, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.ComposableSingletons$TsbListAdapterKt.lambda-2.<anonymous> (TsbListAdapter.kt:399)");
            }
            // The replace group fences the remember slot so its position stays stable across
            // recompositions.
            composer.startReplaceGroup(-425768242);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // With no keys, the Function0 is created only when the slot is empty, on first
            // composition. Later recompositions reuse it, whereas AlertViewHolderComposable
            // rebuilds its callback when the adapter changes.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new AntagonistKt$offsetColors$1$1(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            TsbListAdapterKt.UpdateAlertView(function0, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
