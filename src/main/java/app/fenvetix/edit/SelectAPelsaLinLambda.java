/*
 * Renders the SelectAPelsaLinFragment bottom sheet in two nested steps, chosen by index. Any
 * non-zero index wraps the content in ChartScaffold.Content, and the content is an index-0
 * instance that shares the same fragment and inflater, passed through rememberComposableLambda.
 * Index 0 picks the sheet title from the fragment's DiveDetail, reads the view model's dismiss
 * request state, remembers a cancel callback and shows a BottomCancelSheet whose body comes from
 * SiteListAndroidView. The fragment and inflater are read again on every composition that is not
 * skipped.
 */
package app.fenvetix.edit;

import android.view.LayoutInflater;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.common.compose.components.BottomCancelSheetKtKt;
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment;
import com.garmin.android.apps.dive.ui.profile.devices.Callbacks;

import app.util8.ComposeHelpers;

// Compose content of the select-a-dive-site bottom sheet.
public final class SelectAPelsaLinLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 gives the sheet body, and any other value gives the outer
     * scaffold.
     */
    public final int index;
    public final SelectAPelsaLinFragment fragment;
    public final LayoutInflater inflater;

    public SelectAPelsaLinLambda(SelectAPelsaLinFragment fragment, LayoutInflater inflater, int i) {
        this.index = i;
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2 and the composer can skip,
                // this body emits nothing, and onSheetComposed is not called either.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(960817937, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment.buildView.<anonymous>.<anonymous>.<anonymous> (SelectAPelsaLinFragment.kt:122)");
                    }
                    SelectAPelsaLinFragment selectAPelsaLinFragment = fragment;
                    DiveDetail diveDetail = selectAPelsaLinFragment.getDiveDetail();
                    int groupKey;
                    int titleRes;
                    // A non-null PelsaLinSummaryAPIModel selects the replace title. A null
                    // DiveDetail or a null summary selects the select title. Each choice uses its
                    // own group key, so the two string lookups stay in separate groups.
                    if ((diveDetail != null ? diveDetail.getPelsaLinSummaryAPIModel() : null) != null) {
                        groupKey = -1104455106;
                        titleRes = R.string.fdd_edit_dive_replace_dive_site;
                    } else {
                        groupKey = -1104453662;
                        titleRes = R.string.fdd_edit_dive_select_dive_site;
                    }
                    String title = ComposeHelpers.INSTANCE.getStringResourceWithGroup(composer, groupKey, titleRes, composer, 6);
                    // The view model's getRequestDismiss state is passed to BottomCancelSheet as
                    // it is, so the sheet reads the same MutableState object the view model holds.
                    MutableState state = selectAPelsaLinFragment.getViewModel().getRequestDismiss();
                    composer.startReplaceGroup(-1104451080);
                    boolean changedInstance = composer.changedInstance(selectAPelsaLinFragment);
                    Object rememberedValue = composer.rememberedValue();
                    // The Callbacks instance is rebuilt only when the fragment instance changes or
                    // nothing has been stored yet, so recompositions keep reusing one cancel
                    // callback.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new Callbacks(selectAPelsaLinFragment, 24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The sheet body is the composable of a SiteListAndroidView created on each
                    // run of this branch over the inflater and fragment. It goes through
                    // rememberComposableLambda under key 631931977.
                    BottomCancelSheetKtKt.BottomCancelSheet(null, title, false, 0L, onCancel, null, state, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(631931977, true, new SiteListAndroidView(inflater, selectAPelsaLinFragment).getComposable(), composer, 54), composer, 12583296, 41);
                    // onSheetComposed runs on every non-skipped composition of this body, after
                    // BottomCancelSheet has been called, so it can run many times for one sheet.
                    selectAPelsaLinFragment.onSheetComposed();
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
                        ComposerKt.traceEventStart(-2110553368, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment.buildView.<anonymous>.<anonymous> (SelectAPelsaLinFragment.kt:121)");
                    }
                    // The inner key 960817937 matches the one that the index 0 branch passes to
                    // traceEventStart.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(960817937, true, new SelectAPelsaLinLambda(fragment, inflater, 0), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
