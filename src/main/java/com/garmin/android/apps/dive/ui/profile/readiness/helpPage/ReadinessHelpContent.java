/*
 * Builds the readiness help page for a Compose composition from the activity passed to the
 * constructor. On each run that is not skipped, three click callbacks are looked up among the
 * composer's remembered values. Each is created again only when the activity has changed or
 * nothing is stored yet. Each lookup sits in its own replace group, so every callback keeps a
 * separate slot. The three callbacks are then passed in fixed order to ReadinessHelpView.
 */
package com.garmin.android.apps.dive.ui.profile.readiness.helpPage;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.dive.readiness.ReadinessHelpClickAction;
import app.dive.readiness.ReadinessHelpPageKt;

public final class ReadinessHelpContent implements Function2 {
    /**
     * The only input to the remembered callbacks; a change in it makes all three be rebuilt.
     */
    public final ReadinessHelpActivity activity;

    public ReadinessHelpContent(ReadinessHelpActivity readinessHelpActivity) {
        this.activity = readinessHelpActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1565262267, flags, -1, "com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessHelpActivity.onCreate.<anonymous> (ReadinessHelpActivity.kt:42)");
            }
            // The group keys keep the three remembered slots apart; if they were merged, the
            // second and third lookups would read the first callback's slot.
            composer.startReplaceGroup(1174254969);
            ReadinessHelpActivity readinessHelpActivity = this.activity;
            boolean changed = composer.changed(readinessHelpActivity);
            Object rememberedValue = composer.rememberedValue();
            // A changed activity or an empty slot creates a new callback. Otherwise the stored one
            // is reused, so its identity stays the same across recompositions.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The integer 0, 1 or 2 is the only thing that sets the three callbacks apart;
                // each is built on the same activity.
                rememberedValue = new ReadinessHelpClickAction(readinessHelpActivity, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Same remember pattern as above, with action value 1.
            composer.startReplaceGroup(1174257818);
            boolean changed2 = composer.changed(readinessHelpActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ReadinessHelpClickAction(readinessHelpActivity, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            // Same remember pattern again, with action value 2 and its own key.
            composer.startReplaceGroup(1174260795);
            boolean changed3 = composer.changed(readinessHelpActivity);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ReadinessHelpClickAction(readinessHelpActivity, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            // The argument order sets which action value backs each of the view's three callback
            // parameters.
            ReadinessHelpPageKt.ReadinessHelpView(function0, function02, function03, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Skipping leaves the callbacks and the page as they were last emitted.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
