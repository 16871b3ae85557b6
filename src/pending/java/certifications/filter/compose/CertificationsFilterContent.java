/*
 * Builds the certifications filter screen in Compose on two levels, chosen by functionId. Any id
 * other than 0 is the outer level: it wraps a new instance with id 0 in a remembered composable
 * lambda and passes it as the body of ChartScaffold.Scaffold. Id 0 is the inner level: it collects
 * the view model's filterItems and filterSelection flows as State, remembers three callbacks bound
 * to the activity, and passes all of them to the activity's filterView. Each level skips its body
 * when Compose reports that nothing it depends on changed and the composer is skipping.
 */
package certifications.filter.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.devices.CapturedLambda;
import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CertificationsFilterContent implements Function2 {
    // 0 renders the inner filter content, any other value the outer scaffold.
    public final int functionId;
    public final DiverCertificationsFilterActivity activity;

    public CertificationsFilterContent(DiverCertificationsFilterActivity diverCertificationsFilterActivity, int id) {
        this.functionId = id;
        this.activity = diverCertificationsFilterActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int id = this.functionId;
        DiverCertificationsFilterActivity diverCertificationsFilterActivity = this.activity;
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2, no input changed; if the
                // composer is also skipping, the body is skipped through skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are paired and run only while a trace is active, so an
                    // early exit between them would leave an open trace section.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1639010737, intValue, -1, "com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.onCreate.<anonymous>.<anonymous> (DiverCertificationsFilterActivity.kt:183)");
                    }
                    int menuItemId = DiverCertificationsFilterActivity.menuItemId;
                    // collectAsState subscribes within composition and recomposes this content
                    // each time the flow's value changes; the trailing 1 marks the context
                    // argument as defaulted.
                    State collectAsState = SnapshotStateKt.collectAsState(diverCertificationsFilterActivity.getViewModel().filterItems, null, composer, 0, 1);
                    State collectAsState2 = SnapshotStateKt.collectAsState(diverCertificationsFilterActivity.getViewModel().filterSelection, null, composer, 0, 1);
                    // Each replace group holds one remembered callback. The callback is rebuilt
                    // only when the activity instance changed or nothing is stored yet, so
                    // recompositions reuse the same object. Remembered slots are read by position,
                    // so these groups must keep the same order on every pass.
                    composer.startReplaceGroup(2043586851);
                    boolean changedInstance = composer.changedInstance(diverCertificationsFilterActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Ids 0 and 1 make two FilterChangeHandler instances with different
                        // behaviour for the two single-argument callbacks.
                        rememberedValue = new FilterChangeHandler(diverCertificationsFilterActivity, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 firstHandler = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(2043591265);
                    boolean changedInstance2 = composer.changedInstance(diverCertificationsFilterActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new FilterChangeHandler(diverCertificationsFilterActivity, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function1 secondHandler = (kotlin.jvm.functions.Function1) rememberedValue2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(2043597708);
                    boolean changedInstance3 = composer.changedInstance(diverCertificationsFilterActivity);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // The value remembered here is cast to Function2 below, so CapturedLambda
                        // with id 3 must accept two arguments.
                        rememberedValue3 = new CapturedLambda(diverCertificationsFilterActivity, 3);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function2 moveHandler = (Function2) rememberedValue3;
                    composer.endReplaceGroup();
                    // The remembered callbacks are passed to filterView in the order they were
                    // remembered.
                    diverCertificationsFilterActivity.filterView(collectAsState, collectAsState2, null, firstHandler, secondHandler, moveHandler, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1944300678, intValue2, -1, "com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.onCreate.<anonymous> (DiverCertificationsFilterActivity.kt:182)");
                    }
                    // The lambda is keyed with the same number the id-0 branch uses for its trace
                    // event. rememberComposableLambda keeps one lambda object across
                    // recompositions while its content can still update.
                    ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1639010737, true, new CertificationsFilterContent(diverCertificationsFilterActivity, 0), composer2, 54);
                    // The inner content runs only when Scaffold composes it, so the flow
                    // collection and remembered callbacks live inside the scaffold's composition.
                    ChartScaffold.Scaffold(false, rememberComposableLambda, composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                // Both levels return Unit whether they composed or skipped.
                return unit;
        }
    }
}
