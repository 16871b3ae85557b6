/*
 * Serves as a generic Compose content lambda whose four untyped fields mean different things for
 * each kind. Kinds 0 and 1 render the earned and the available badge pages from a badge list and a
 * translator, each with a remembered pager callback built from a coroutine scope and a pager
 * state. Kind 2 renders two text lines, each with its own style. Any other kind shows a device
 * passcode input screen from a view model, a navigation controller and two callbacks. Every kind
 * skips its group when Compose reports no change.
 */
package app.badges;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavHostController;

import app.background.BadgeTranslator;
import app.passcode.ui.DevicePasscodeScreenKt;

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    /**
     * Field roles by kind: kinds 0 and 1 hold a List, a BadgeTranslator, a CoroutineScope and a
     * PagerState in this order; kind 2 holds a String, a TextStyle, a String and a TextStyle;
     * other kinds hold a view model, a NavHostController, a Function0 and a Function1. A mismatch
     * surfaces only as a ClassCastException when the lambda runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ComposeContentLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // With the low two bits at 2 no argument changed, so the body is skipped only if
                // the composer is also skipping; any other value forces the body to run.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(921808990, intValue, -1, "com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivityContent.<anonymous> (BadgeListActivity.kt:178)");
                    }
                    // The replace group brackets the remember below, so its slot is matched under
                    // this fixed key on every recomposition.
                    composer.startReplaceGroup(2084458106);
                    CoroutineScope coroutineScope = (CoroutineScope) this.third;
                    PagerState pagerState = (PagerState) this.fourth;
                    // Both checks are joined with a non-short-circuit OR, so each call records its
                    // input in the slot table even when the first one already reports a change.
                    boolean changedInstance = composer.changedInstance(coroutineScope) | composer.changed(pagerState);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt only on first composition, when the slot is still
                    // empty, or when the scope instance or pager state changes; otherwise the same
                    // PagerPageAction is reused and the page gets a stable callback. Here it is
                    // kind 0, which scrolls to the next page.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new PagerPageAction(coroutineScope, pagerState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    BadgeListContent.BadgeListEarnedBadgesPage((List) this.first, (BadgeTranslator) this.second, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1044712927, intValue2, -1, "com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivityContent.<anonymous> (BadgeListActivity.kt:188)");
                    }
                    composer2.startReplaceGroup(2084468170);
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.third;
                    PagerState pagerState2 = (PagerState) this.fourth;
                    boolean changedInstance2 = composer2.changedInstance(coroutineScope2) | composer2.changed(pagerState2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Kind 1 action: invoking it scrolls the pager back to the first page.
                        rememberedValue2 = new PagerPageAction(coroutineScope2, pagerState2, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    BadgeListContent.BadgeListAvailableBadgesPage((List) this.first, (BadgeTranslator) this.second, (Function0) rememberedValue2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1254546225, intValue3, -1, "com.garmin.android.apps.dive.ui.profile.certifications.card.TopBottomLabelView.<anonymous> (DiverMiviVelView.kt:349)");
                    }
                    // Only the string and the style vary between the two lines; every other
                    // argument is the same fixed value in both calls.
                    ComposeCalls.text((String) this.first, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) this.second, composer3, 0, 0, 65534);
                    ComposeCalls.text((String) this.third, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) this.fourth, composer3, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2036192277, intValue4, -1, "com.garmin.android.device.passcode.presentation.DevicePasscodeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DevicePasscodeScreen.kt:64)");
                    }
                    // The four fields are passed straight through in order, so their types must
                    // match the input screen's parameters.
                    DevicePasscodeScreenKt.inputScreen((DevicePasscodeViewModel) this.first, (NavHostController) this.second, (Function0) this.third, (Function1) this.fourth, composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
