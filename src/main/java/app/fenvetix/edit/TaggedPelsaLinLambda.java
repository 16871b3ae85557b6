/*
 * Renders the tagged site row of the edit list in two nested steps, chosen by index. Any non-zero
 * index wraps an index-0 instance with the same view holder and adapter in ChartScaffold.Content.
 * Index 0 reads the PelsaLin2 held in the view holder's target MutableState. When it is null,
 * index 0 shows a one-line action row with the shared edit icon. Otherwise it shows a
 * swipe-to-delete row whose content is TaggedPelsaLinContent. Both click and dismiss callbacks are
 * remembered per adapter instance.
 */
package app.fenvetix.edit;

import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.explore.model.PelsaLin2;
import app.onboarding4.DispatchFunction;
import app.ui.compose.ChartScaffold;
import app.ui.components.ListRow;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.compose.components.SwipeToDeleteViewKt;
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder;

import java.util.Set;

// Compose content of the tagged dive site row in the edit dive log list.
public final class TaggedPelsaLinLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    /**
     * The view holder whose getTarget() is cast to a MutableState of PelsaLin2. Index 0 reads its
     * value, and the swipe row also receives the state itself.
     */
    public final FenveTixViewHolder state;
    public final EditFenveTixAdapter adapter;

    public TaggedPelsaLinLambda(FenveTixViewHolder viewHolder, EditFenveTixAdapter adapter, int i) {
        this.index = i;
        this.state = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2 and the composer can skip,
                // neither row is emitted again.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2035331356, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixAdapter.TaggedPelsaLinViewHolder.<anonymous>.<anonymous> (EditFenveTixAdapter.kt:978)");
                    }
                    FenveTixViewHolder fenveTixViewHolder = state;
                    // Reading the state's value during composition makes this body recompose when
                    // the target changes. A null value selects the action row, and any other value
                    // selects the swipe row.
                    PelsaLin2 pelsaLin2 = (PelsaLin2) ((MutableState) fenveTixViewHolder.getTarget()).getValue();
                    EditFenveTixAdapter editFenveTixAdapter = adapter;
                    if (pelsaLin2 == null) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between null and non-null replaces the emitted row instead of
                        // reusing its slots.
                        composer.startReplaceGroup(-294310772);
                        ListRow listRows = ListRow.INSTANCE;
                        String title = StringResources_androidKt.stringResource(R.string.fdd_tagged_dive_site_action, composer, 6);
                        ComposableLambda icon = EditFenveTixAdapterComposables.editIconLambda;
                        composer.startReplaceGroup(2068730540);
                        boolean changedInstance = composer.changedInstance(editFenveTixAdapter);
                        Object rememberedValue = composer.rememberedValue();
                        // The EditActionInvoker is rebuilt only when the adapter instance changes
                        // or the slot is empty, so one click callback survives recompositions.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new EditActionInvoker(editFenveTixAdapter, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // Shows a one-line row titled by fdd_tagged_dive_site_action, with
                        // editIconLambda as its icon and the remembered callback as its click
                        // action.
                        listRows.OneLine(title, null, null, null, (kotlin.jvm.functions.Function2) icon, false, false, null, onClick, composer, 24576, 238);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-293697313);
                        // Both swipe directions are allowed only while online; offline uses the
                        // empty set instead.
                        Set directions = editFenveTixAdapter.getOfflineState() == null ? kotlin.collections.SetsKt.setOf(new SwipeToDismissBoxValue[]{SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.EndToStart}) : kotlin.collections.SetsKt.emptySet();
                        composer.startReplaceGroup(2068741413);
                        boolean changedInstance = composer.changedInstance(editFenveTixAdapter);
                        Object rememberedValue = composer.rememberedValue();
                        // The DispatchFunction is rebuilt only when the adapter instance changes
                        // or the slot is empty, so one dismiss callback survives recompositions.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new DispatchFunction(editFenveTixAdapter, 6);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        kotlin.jvm.functions.Function1 onDismiss = (kotlin.jvm.functions.Function1) rememberedValue;
                        composer.endReplaceGroup();
                        // The row content is a TaggedPelsaLinContent over the adapter and the
                        // PelsaLin2 just read. It goes through rememberComposableLambda under key
                        // 474490022.
                        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(474490022, true, new TaggedPelsaLinContent(editFenveTixAdapter, pelsaLin2).getComposable(), composer, 54);
                        // The same target MutableState read above is handed to
                        // SwipeDeleteContentRowView, together with the allowed directions, the
                        // remembered dismiss callback and the content lambda.
                        SwipeToDeleteViewKt.SwipeDeleteContentRowView((MutableState) fenveTixViewHolder.getTarget(), onDismiss, 0, directions, true, (kotlin.jvm.functions.Function3) content, composer, 221184, 4);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(394837093, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixAdapter.TaggedPelsaLinViewHolder.<anonymous> (EditFenveTixAdapter.kt:977)");
                    }
                    // The inner body is an index-0 instance with the same view holder and adapter,
                    // remembered under key 2035331356, which is the key that branch traces.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(2035331356, true, new TaggedPelsaLinLambda(state, adapter, 0), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
