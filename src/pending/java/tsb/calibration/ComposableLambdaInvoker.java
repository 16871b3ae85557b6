/*
 * Implements nine composable bodies in one Function2 class, picked by index, for the
 * calibrate-at-site, intro and ready-to-start groups. For each group, one index draws the view
 * directly, one wraps the holder's content lambda in ChartScaffold, and one draws the view again
 * for the holder's preview lambda. CalibrateAtSiteLambdas, CalibrationIntroLambdas and
 * ReadyToStartLambdas wrap the static instances in ComposableLambda objects. Every branch follows
 * the same order: skip check, trace start, draw, trace end.
 */
package tsb.calibration;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ChartScaffold;

public final class ComposableLambdaInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Indices 0 to 2 are the calibrate-at-site content, scaffolded and preview bodies, which
     * CalibrateAtSiteLambdas wraps in that order.
     */
    public static final ComposableLambdaInvoker calibrateAtSiteContent;
    public static final ComposableLambdaInvoker calibrateAtSiteScaffolded;
    public static final ComposableLambdaInvoker calibrateAtSitePreview;
    /**
     * Indices 3 to 5 are the intro content, scaffolded and preview bodies used by
     * CalibrationIntroLambdas.
     */
    public static final ComposableLambdaInvoker introContent;
    public static final ComposableLambdaInvoker introScaffolded;
    public static final ComposableLambdaInvoker introPreview;
    /**
     * Indices 6 to 8 are the ready-to-start bodies used by ReadyToStartLambdas. Index 8 runs under
     * the default branch.
     */
    public static final ComposableLambdaInvoker readyToStartContent;
    public static final ComposableLambdaInvoker readyToStartScaffolded;
    public static final ComposableLambdaInvoker readyToStartPreview;
    // Selects which composable body invoke() runs.
    public final int index;

    static {
        // Instances are built once at class load. Since index alone selects the body, each index
        // must stay in step with the switch cases in invoke.
        calibrateAtSiteContent = new ComposableLambdaInvoker(0);
        calibrateAtSiteScaffolded = new ComposableLambdaInvoker(1);
        calibrateAtSitePreview = new ComposableLambdaInvoker(2);
        introContent = new ComposableLambdaInvoker(3);
        introScaffolded = new ComposableLambdaInvoker(4);
        introPreview = new ComposableLambdaInvoker(5);
        readyToStartContent = new ComposableLambdaInvoker(6);
        readyToStartScaffolded = new ComposableLambdaInvoker(7);
        readyToStartPreview = new ComposableLambdaInvoker(8);
    }

    /**
     * Any index above 7, not only 8, falls through to the ready-to-start preview body.
     */
    public ComposableLambdaInvoker(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer;
        int changed;
        switch(this.index) {
            // Index 0 skips the group when the low two bits of changed are 2 and the composer can
            // skip, as with changed = 2 or changed = 6. Otherwise it draws calibrateAtSiteView
            // between trace markers.
            case 0:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Breaking here leaves the switch at once, so neither tracing nor the view
                    // call runs for a skipped group.
                    break;
                }

                // The trace key equals the one CalibrateAtSiteLambdas gives its content lambda.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1999383113, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationCalibrateAtSiteFragmentKt.lambda-1.<anonymous> (TsbCalibrationCalibrateAtSiteFragment.kt:63)");
                }

                CalibrateAtSiteViewKt.calibrateAtSiteView(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            // Index 1 reads CalibrateAtSiteLambdas.content, which runs that holder's static
            // initialiser if it has not run yet, and then draws it inside ChartScaffold.
            case 1:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1629041920, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationCalibrateAtSiteFragmentKt.lambda-2.<anonymous> (TsbCalibrationCalibrateAtSiteFragment.kt:62)");
                }

                ChartScaffold.render(false, CalibrateAtSiteLambdas.content, composer, 48, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            // Index 2, the preview body, draws the same calibrateAtSiteView as index 0 but under
            // its own trace key.
            case 2:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1171974523, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationCalibrateAtSiteFragmentKt.lambda-3.<anonymous> (TsbCalibrationCalibrateAtSiteFragment.kt:125)");
                }

                CalibrateAtSiteViewKt.calibrateAtSiteView(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            // Index 3 draws TsbCalibrationIntroView without a scaffold.
            case 3:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-569567337, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationIntroFragmentKt.lambda-1.<anonymous> (TsbCalibrationIntroFragment.kt:67)");
                }

                TsbCalibrationIntroKt.TsbCalibrationIntroView(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            case 4:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1361130656, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationIntroFragmentKt.lambda-2.<anonymous> (TsbCalibrationIntroFragment.kt:66)");
                }

                // Nests CalibrationIntroLambdas.content, the index 3 body, inside ChartScaffold
                // with the same arguments as the other scaffolded cases.
                ChartScaffold.render(false, CalibrationIntroLambdas.content, composer, 48, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            // Index 5 repeats the intro view for the preview lambda.
            case 5:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(715629797, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationIntroFragmentKt.lambda-3.<anonymous> (TsbCalibrationIntroFragment.kt:134)");
                }

                TsbCalibrationIntroKt.TsbCalibrationIntroView(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            // Index 6 draws TsbCalibrationReadyToStartView directly.
            case 6:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-565995669, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationReadyToStartFragmentKt.lambda-1.<anonymous> (TsbCalibrationReadyToStartFragment.kt:79)");
                }

                com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationReadyToStartFragmentKt.TsbCalibrationReadyToStartView(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            case 7:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                // This branch uses if/else where earlier cases break early. The outcome is the
                // same: skip or draw, then return Unit.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1709602676, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationReadyToStartFragmentKt.lambda-2.<anonymous> (TsbCalibrationReadyToStartFragment.kt:78)");
                    }

                    // Wraps ReadyToStartLambdas.content, the index 6 body, in ChartScaffold.
                    ChartScaffold.render(false, ReadyToStartLambdas.content, composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            // Every index not matched above, 8 included, draws the ready-to-start view for the
            // preview lambda.
            default:
                composer = (Composer)composerObject;
                changed = ((Number)changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(787359401, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.ComposableSingletons$TsbCalibrationReadyToStartFragmentKt.lambda-3.<anonymous> (TsbCalibrationReadyToStartFragment.kt:186)");
                    }

                    com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationReadyToStartFragmentKt.TsbCalibrationReadyToStartView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
        }

        // Unit is returned on every path, whether the group was skipped or drawn.
        return Unit.INSTANCE;
    }
}
