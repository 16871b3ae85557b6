/*
 * Supplies composable bodies built around one MiniFenveTixActivity and chosen by a fixed index.
 * Cases 1, 3, 4 and the default each wrap their content in ChartScaffold.render. Cases 1 and 3
 * build that content as new instances of this class with index 0 and 2, case 4 uses
 * ApneaDiveContentLambda with the local Context, and the default uses ApneaDetailsContentLambda.
 * Case 0 draws the dive collected from the activity's dive state, and case 2 draws the activity's
 * notes as expandable text. Every case starts with the same skip check and wraps its work in
 * optional trace events.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.compose.ChartScaffold;
import theme2.ThemeTextStyles;
import typography.AppTypography;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.ui.common.ExpandableTextKt;

public final class MiniFenveTixComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final MiniFenveTixActivity activity;

    /**
     * Every nested lambda created here gets this same activity, so all cases read state from one
     * instance.
     */
    public MiniFenveTixComposeLambda(MiniFenveTixActivity miniFenveTixActivity, int i) {
        this.index = i;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MiniFenveTixActivity miniFenveTixActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer1 = (Composer) obj;
                int intValue1 = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports skipping, so Compose can reuse the previous output; in
                // every other case the content is recomposed.
                if ((intValue1 & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so
                    // with tracing off the body runs without any trace calls.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1784127450, intValue1, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous>.<anonymous> (MiniFenveTixActivity.kt:404)");
                    }
                    // collectAsState subscribes to the activity's dive state and returns a State
                    // whose value is read here, so this body recomposes with each new dive; the
                    // value is cast to ApneaDive before DiveContent draws it.
                    miniFenveTixActivity.DiveContent((ApneaDive) SnapshotStateKt.collectAsState(miniFenveTixActivity.getDiveState(), null, composer1, 0, 1).getValue(), composer1, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(942906685, intValue2, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous> (MiniFenveTixActivity.kt:403)");
                    }
                    // Wraps an index-0 instance in a remembered composable lambda, so the wrapper
                    // is reused across recompositions of this body, and passes it to ChartScaffold
                    // as content.
                    ChartScaffold.render(false, ComposableLambdaKt.rememberComposableLambda(-1784127450, true, new MiniFenveTixComposeLambda(miniFenveTixActivity, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1575300307, intValue3, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous>.<anonymous> (MiniFenveTixActivity.kt:263)");
                    }
                    // Collects notesFlow's value with getNotes() as the starting value, so the
                    // current notes show before the flow emits.
                    State state = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.Flow) miniFenveTixActivity.notesFlow.getValue(), miniFenveTixActivity.getNotes(), null, composer3, 0, 2);
                    TextStyle style = ThemeTextStyles.secondaryTextStyle(AppTypography.bodyStyle, composer3, 0);
                    String str = (String) state.getValue();
                    // Gives the conditional stringResource call its own replace group, keeping the
                    // slot layout after it stable whether or not notes are present.
                    composer3.startReplaceGroup(-813737896);
                    // Falls back to a placeholder text when there are no notes
                    String text = str == null ? StringResources_androidKt.stringResource(2131953181, composer3, 6) : str;
                    composer3.endReplaceGroup();
                    // The shown text is either the collected notes or the placeholder; two more
                    // string resources are passed alongside it.
                    ExpandableTextKt.ExpandableText(null, null, style, text, 0, StringResources_androidKt.stringResource(2131955100, composer3, 6), StringResources_androidKt.stringResource(2131955097, composer3, 6), null, false, composer3, 100663296, 147);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1404070404, intValue4, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous> (MiniFenveTixActivity.kt:262)");
                    }
                    // Follows the same pattern as case 1 but wraps the index-2 notes lambda in
                    // ChartScaffold.
                    ChartScaffold.render(false, ComposableLambdaKt.rememberComposableLambda(-1575300307, true, new MiniFenveTixComposeLambda(miniFenveTixActivity, 2), composer4, 54), composer4, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1564190789, intValue5, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous> (MiniFenveTixActivity.kt:282)");
                    }
                    // Reads the Context from LocalContext in this composition and hands it,
                    // together with the activity, to ApneaDiveContentLambda.
                    Context context = composer5.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    ChartScaffold.render(false, ComposableLambdaKt.rememberComposableLambda(3742372, true, new ApneaDiveContentLambda(miniFenveTixActivity, context), composer5, 54), composer5, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1836841596, i, -1, "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.onCreate.<anonymous> (MiniFenveTixActivity.kt:307)");
                    }
                    // Any index other than 0 to 4 ends up here and renders
                    // ApneaDetailsContentLambda inside ChartScaffold.
                    ChartScaffold.render(false, ComposableLambdaKt.rememberComposableLambda(-890192539, true, new ApneaDetailsContentLambda(miniFenveTixActivity), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        // Every case, skipped or not, returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
