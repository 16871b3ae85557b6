/*
 * Renders the password-selection screen inside Compose, with the composer and the change bits
 * arriving as the two invoke arguments. It collects the fragment's password-status flow as state,
 * derives a busy flag, reads the page content value, caches three action callbacks in composer
 * slots and passes all of them to PasswordSelectionContent.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import kotlinx.coroutines.flow.StateFlow;

import app.devicesetup.tsb.DefaultPasswordStatus;
import app.devicesetup.tsb.PasswordSelectionActions;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.dive.util3.CoroutineScopeFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TsbPasswordSelectionComposable implements Function2 {
    public final TsbPasswordSelectionFragment fragment;

    public TsbPasswordSelectionComposable(TsbPasswordSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When the low two change bits equal 2 and the composer reports skipping, the whole body
        // is skipped and the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while tracing is active, and each start is matched by
            // the end call at the bottom.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(112517966, changed, -1, "com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (TsbPasswordSelectionFragment.kt:161)");
            }

            TsbPasswordSelectionFragment fragment = this.fragment;
            State state = SnapshotStateKt.collectAsState((StateFlow) fragment.discoveredTsbFlow.getValue(), null, composer, 0, 1);
            // Busy is true only when a PIN result exists and either that result failed or the
            // registration flag is still null; with no PIN result at all it is false.
            boolean busy = ((DefaultPasswordStatus) state.getValue()).getSetPinResult() != null
                    && (CoroutineScopeFactory.isFailed(((DefaultPasswordStatus) state.getValue()).getSetPinResult()) || ((DefaultPasswordStatus) state.getValue()).getHasRegistered() == null);

            long pageContentValue = ((Number) fragment.pageContentViewModel.getValue()).longValue();
            // Each action sits in its own replace group so that its remembered slot stays
            // separate. A new PasswordSelectionActions is built only when the fragment instance
            // has changed or the slot is empty; otherwise the cached callback is reused across
            // recompositions.
            composer.startReplaceGroup(-968396608);
            boolean changedInstance = composer.changedInstance(fragment);
            Object remembered = composer.rememberedValue();
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new PasswordSelectionActions(fragment, 2);
                composer.updateRememberedValue(remembered);
            }

            Function0 primaryAction = (Function0) remembered;
            composer.endReplaceGroup();
            // The same caching pattern, with a different integer argument, produces the second
            // callback.
            composer.startReplaceGroup(-968393076);
            boolean changedInstance1 = composer.changedInstance(fragment);
            Object remembered1 = composer.rememberedValue();
            if (changedInstance1 || remembered1 == Composer.Companion.getEmpty()) {
                remembered1 = new PasswordSelectionActions(fragment, 3);
                composer.updateRememberedValue(remembered1);
            }

            Function0 secondaryAction = (Function0) remembered1;
            composer.endReplaceGroup();
            // The third callback follows the same pattern, and every startReplaceGroup is closed
            // by endReplaceGroup before the content is rendered.
            composer.startReplaceGroup(-968388223);
            boolean changedInstance2 = composer.changedInstance(fragment);
            Object remembered2 = composer.rememberedValue();
            if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new PasswordSelectionActions(fragment, 4);
                composer.updateRememberedValue(remembered2);
            }

            Function0 tertiaryAction = (Function0) remembered2;
            composer.endReplaceGroup();
            fragment.PasswordSelectionContent(pageContentValue, busy, primaryAction, secondaryAction, tertiaryAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
