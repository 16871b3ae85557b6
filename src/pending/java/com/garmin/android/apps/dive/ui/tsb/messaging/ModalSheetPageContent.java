/*
 * Composes the page area of the messaging fragment's modal sheet. Each run reads the fragment's
 * current step and remembers a transition spec built from a FragmentLambda for that fragment. It
 * hands both to AnimatedContent, whose content is MessagingStepContent with the captured items and
 * enabled flag. Changing the step makes AnimatedContent animate between pages.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import lambdas.FragmentLambda;

import theme.DiveTheme;

public final class ModalSheetPageContent implements kotlin.jvm.functions.Function2 {
    public final TsbMessagingWizardFlowFragment this$0;
    public final List $items;
    public final boolean $enabled;

    public ModalSheetPageContent(TsbMessagingWizardFlowFragment tsbMessagingWizardFlowFragment, List items, boolean enabled) {
        DiveTheme theme = DiveTheme.INSTANCE;
        this.this$0 = tsbMessagingWizardFlowFragment;
        this.$items = items;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object com2, Object xvar) {
        invoke((Composer) com2, ((Number) xvar).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer c, int i) {
        Composer composer = c;
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping. Otherwise it recomposes.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(431049120, i, -1, "com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.ModalSheetContent.<anonymous>.<anonymous>.<anonymous> (TsbMessagingWizardFlowFragment.kt:698)");
            }
            TsbMessagingWizardFlowFragment fragment = this.this$0;
            TsbMessagingWizardFlowFragment.MessagingStep step = fragment.getStep();
            // This group must be closed by the endReplaceGroup below, or the composer's group
            // structure breaks.
            composer.startReplaceGroup(-67434311);
            boolean changedInstance = composer.changedInstance(fragment);
            Object remembered = composer.rememberedValue();
            // The transition lambda is rebuilt only when the fragment instance changes or nothing
            // has been remembered yet. Otherwise the same object is reused across recompositions.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new FragmentLambda(fragment, 1);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function1 transitionSpec = (kotlin.jvm.functions.Function1) remembered;
            composer.endReplaceGroup();
            List items = this.$items;
            DiveTheme theme = DiveTheme.INSTANCE;
            boolean enabled = this.$enabled;
            // The content is wrapped with rememberComposableLambda under a fixed key, so
            // AnimatedContent gets the same lambda on each recomposition. A new step value starts
            // the slide.
            AnimatedContentKt.AnimatedContent(step, null, transitionSpec, null, "Page slide animation", null, ComposableLambdaKt.rememberComposableLambda(-1630869963, true, new MessagingStepContent(fragment, items, enabled), composer, 54), composer, 1597440, 42);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer moves past this group and keeps what it composed before.
            composer.skipToGroupEnd();
        }
    }
}
