/*
 * Composable content lambda for the report element screen that draws a BottomSheet. On each
 * composition it derives full-screen mode from reviewState. It remembers a header lambda built
 * from expandedState and onImageClick, and an expanded-content lambda built from the editable
 * flag, review state, content, selected state, items and labels. These go to BottomSheet together
 * with onBack and expandedState, which the sheet and the header share.
 */
package app.explore.report;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.common.compose.components.BottomSheetKt;

import java.util.List;

public final class ReportElementContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onBack;
    public final MutableState expandedState;
    public final MutableState reviewState;
    public final kotlin.jvm.functions.Function0 onImageClick;
    public final boolean isEditable;
    public final kotlin.jvm.functions.Function2 content;
    public final MutableState selectedState;
    public final List items;
    public final List labels;

    public ReportElementContent(kotlin.jvm.functions.Function0 onBack, MutableState expandedState, MutableState reviewState,
            kotlin.jvm.functions.Function0 onImageClick, boolean isEditable, kotlin.jvm.functions.Function2 content, MutableState selectedState, List items,
            List labels) {
        this.onBack = onBack;
        this.expandedState = expandedState;
        this.reviewState = reviewState;
        this.onImageClick = onImageClick;
        this.isEditable = isEditable;
        this.content = content;
        this.selectedState = selectedState;
        this.items = items;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // body is skipped and the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a Compose trace is running, and the end call
            // further down is guarded the same way so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1441207403, changed, -1,
                        "com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementView.<anonymous> (ReportElementView.kt:97)");
            }
            MutableState reviewState = this.reviewState;
            // The sheet is full screen exactly when reviewState holds a non-null ReportSelection.
            Boolean isFullScreen = (ReportSelection) reviewState.getValue() != null;
            kotlin.jvm.functions.Function0 onImageClick = this.onImageClick;
            MutableState expandedState = this.expandedState;
            // Each fixed key identifies its remembered lambda, so the same instance is reused
            // across recompositions instead of being rebuilt.
            ComposableLambda header = ComposableLambdaKt.rememberComposableLambda(513816728, true,
                    new ReportHeaderLambda(expandedState, onImageClick, 0), composer, 54);
            List items = this.items;
            List labels = this.labels;
            boolean isEditable = this.isEditable;
            kotlin.jvm.functions.Function2 content = this.content;
            MutableState selectedState = this.selectedState;
            // The expanded content receives reviewState itself, not just its current value, so it
            // can read or change the review selection.
            ComposableLambda expandedContent = ComposableLambdaKt.rememberComposableLambda(-1359396809, true,
                    new ReportColumnContent(isEditable, reviewState, content, selectedState, items, labels),
                    composer, 54);
            // The arguments must keep BottomSheet's parameter order. The last two integers are the
            // changed and default masks for this call, so they must be updated whenever an
            // argument is added or moved.
            BottomSheetKt.BottomSheet(null, false, onBack, isFullScreen, 0L, expandedState, header, expandedContent,
                    composer, 14155824, 17);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
