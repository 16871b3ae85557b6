/*
 * Composable content for LocationPointActivity, as one Function2 class whose kind field picks the
 * body. The outer body (any kind but 0) shows a ChartScaffold and hands it a remembered instance
 * of the kind 0 body. That inner body draws the activity's inline latitude/longitude editor. Both
 * bodies follow the Compose calling pattern: skip when nothing changed, otherwise draw between
 * optional trace markers.
 */
package app.location;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.compose.ChartScaffold;
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity;
import kotlin.jvm.functions.Function2;

public final class OnCreateContentLambda implements Function2 {
    // 0: inner lat/long editor content, otherwise the outer wrapper around it
    public final int kind;
    public final LocationPointActivity activity;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits 0-1 of changed equal to 2 means no parameter changed. The body is skipped
                // only then, and only if the composer also allows skipping.
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(637201514, changed, -1, "com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity.onCreate.<anonymous>.<anonymous> (LocationPointActivity.kt:144)");
                    }
                    // The trailing 0 tells the editor none of its inputs changed.
                    this.activity.InLineLatLongEdit(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to close the group so the composer's slot table stays
                    // aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if (!((changed2 & 3) == 2 && composer2.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-678395071, changed2, -1, "com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity.onCreate.<anonymous> (LocationPointActivity.kt:143)");
                    }
                    // The remember key equals the inner trace key. The same inner lambda instance
                    // is reused across recompositions instead of being rebuilt, and it captures
                    // this activity with kind 0.
                    ChartScaffold.show(false, (Function2) ComposableLambdaKt.rememberComposableLambda(637201514, true, new OnCreateContentLambda(this.activity, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public OnCreateContentLambda(LocationPointActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
