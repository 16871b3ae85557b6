/*
 * Supplies two nested composable bodies chosen by id. Any id other than 0 draws a ChartScaffold.
 * Its content is a remembered lambda wrapping a new instance of this class with id 0, and that
 * instance calls the fragment's ReviewContent. Both bodies skip themselves when Compose allows it,
 * and both bracket their work with trace calls only while tracing is on.
 */
package app.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: EditReviewBottomSheetFragment.kt */
public final class EditReviewComposeLambda implements Function2 {
    /**
     * 0 selects the inner body, which draws the review content; any other value selects the outer
     * scaffold that creates the id-0 instance.
     */
    public final int id;
    public final EditReviewBottomSheetFragment fragment;

    public EditReviewComposeLambda(EditReviewBottomSheetFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The generic entry point unboxes the flags as a Number and hands off to the typed
        // overload, then returns Unit.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.id) {
            case 0:
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip. For example, 6 has low bits 2 and can skip, while
                // 7 has low bits 3 and always runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // traceEventStart and traceEventEnd sit behind the same isTraceInProgress
                        // check, so a started event always gets its matching end.
                        ComposerKt.traceEventStart(-213528191, changed, -1, "com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment.buildView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditReviewBottomSheetFragment.kt:173)");
                    }
                    EditReviewBottomSheetFragment fragment = this.fragment;
                    List list = EditReviewBottomSheetFragment.reviewErrorStringIds;
                    fragment.ReviewContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-688190760, changed, -1, "com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment.buildView.<anonymous>.<anonymous>.<anonymous> (EditReviewBottomSheetFragment.kt:172)");
                    }
                    // rememberComposableLambda keeps the inner lambda across recompositions of
                    // this group, under the same key the id-0 branch traces with. The scaffold is
                    // drawn with false as its first argument.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-213528191, true, new EditReviewComposeLambda(this.fragment, 0), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
    }
}
