/*
 * Holds three captured objects and a branch id, and acts as a composable body. Compose calls
 * invoke with a Composer and a change mask, and classId picks which UI piece to emit and how
 * first, second and third are cast. Each branch either skips when its inputs are unchanged or
 * emits its content between trace start and end markers. Several branches remember click callbacks
 * in the composer and rebuild them only when the objects they are keyed on change. The slots mean
 * something different for each id, so a constructor's argument order must match the branch it
 * targets.
 */
package app.ui.selection;

import app.ui.compose.ComposeCalls;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DensityKt;

import app.badges.BadgeDetailsScreen;
import app.devicesetup.tsb.TsbPasswordEntryKt;
import app.diagnostic.support.ActionLambda;
import app.diagnostic.support.ScreenCallback;
import app.dive.util3.ServerResponse;
import app.reviews.ReviewComposableLambdas2;
import app.security.ui.CallbackInvoker;
import app.support.SharedHelpers;
import app.ui.components.NavigationIconContent;
import app.ui.compose.BatteryCount;
import app.ui.compose.CapturedStarType;

import backupui.BackupListClickAction;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetKt;
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment;
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment;
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordViewModel;
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.logs.chart.DiveTimelineFragment;
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolApneaActions;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import text.Strings;

import theme.ChipStyle;
import theme2.GdsColors;

/**
 * Implements Function2 so an instance can be passed wherever a composable body taking a Composer
 * and an Int change mask is expected; outside the branch chosen by classId the three Object slots
 * have no fixed meaning.
 */
public final class ComposeLambda2 implements Function2 {
    // selects which of the captured composable bodies invoke() runs
    public final int classId;
    /**
     * Captured values. Each branch casts them to its own types, so a slot that does not match the
     * classId fails with a ClassCastException only when invoke runs, not at construction.
     */
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Puts function in second, imageVector in third and text in first, the layout the default
     * branch reads as Function4, ImageVector and String, and case 4 reads as Function0,
     * ImageVector and String.
     */
    public ComposeLambda2(Function<?> function, ImageVector imageVector, String text, int classId) {
        this.classId = classId;
        second = function;
        third = imageVector;
        first = text;
    }

    /**
     * Fixes classId to 2, whose branch reads the activity from first, the badge from second and
     * the translation State from third.
     */
    public ComposeLambda2(BadgeDetailsActivity activity, DetailedBadgeDTO badge, State badgeTranslationMap) {
        classId = 2;
        first = activity;
        second = badge;
        third = badgeTranslationMap;
    }

    /**
     * General form: callers must place each value in the slot that their classId branch casts it
     * from.
     */
    public ComposeLambda2(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the mask equal 2, none of this body's inputs changed;
                // if the composer may also skip, the content emitted last time is kept and nothing
                // below runs. Every branch repeats this test.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are emitted only while a composition trace is running, and each
                    // start is paired with the traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(804506726, intValue, -1,
                                "com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment.ContentView.<anonymous> (SimpleListSelectSheetFragment.kt:115)");
                    }
                    // The replace group wraps the remember step; a new ScreenCallback is built
                    // only when the fragment instance differs from last time or nothing has been
                    // stored yet, so later recompositions reuse the same Function1.
                    composer.startReplaceGroup(-1726745312);
                    SimpleListSelectSheetFragment simpleListSelectSheetFragment = (SimpleListSelectSheetFragment) third;
                    boolean changedInstance = composer.changedInstance(simpleListSelectSheetFragment);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ScreenCallback(simpleListSelectSheetFragment, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // A second remembered callback, a Function0 keyed on the same fragment, in its
                    // own group that closes before the sheet is emitted.
                    composer.startReplaceGroup(-1726733485);
                    boolean changedInstance2 = composer.changedInstance(simpleListSelectSheetFragment);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ConsentAction(simpleListSelectSheetFragment, 3);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function0 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    // The selection state comes from the fragment's view model on each run, so the
                    // sheet is handed that MutableState itself rather than a copied value.
                    MutableState selectedValue = simpleListSelectSheetFragment.getViewModel().selectedValue;
                    // second must be an ArrayList, not just any List, or this cast throws.
                    ArrayList list = (ArrayList) second;
                    SimpleListSelectSheetKt.SimpleListSelectSheet((String) first, list, function1, function0, selectedValue, null, false, composer, 0, 96);
                    // Called on every composition that is not skipped, after the sheet has been
                    // emitted.
                    simpleListSelectSheetFragment.expandSheet();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((3 & intValue2) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1450372712, intValue2, -1,
                                "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity.DeviceBackupList.<anonymous> (DeviceBackupListActivity.kt:228)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(2131952016, composer2, 6);
                    composer2.startReplaceGroup(1558984656);
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first;
                    boolean changedInstance3 = composer2.changedInstance(scope);
                    DeviceBackupListActivity activity = (DeviceBackupListActivity) second;
                    // The checks are joined with | rather than || so both changedInstance calls
                    // always run; each call records its argument in the composer, and
                    // short-circuiting would leave a slot unrecorded.
                    boolean changed3 = changedInstance3 | composer2.changedInstance(activity);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // The MutableState in third is not one of the keys, so a different state
                        // object alone does not rebuild the click action.
                        MutableState mutableState = (MutableState) third;
                        rememberedValue3 = new BackupListClickAction(mutableState, scope, activity, 1);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    // The helper's boolean result decides whether the trace started above is
                    // closed here.
                    if (AncsProtoHelper.composeWithTrace(composer2, stringResource, (Function0) rememberedValue3, composer2, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-11392448, intValue3, -1,
                                "com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (BadgeDetailsActivity.kt:200)");
                    }
                    // LocalDensity is provided again with the current density but a font scale of
                    // 1.0, so text inside ignores the system font scale; the second provided value
                    // comes from uh.i.L().
                    ProvidedValue[] values = {CompositionLocalsKt.getLocalDensity()
                            .provides(DensityKt.Density(composer3.consume(CompositionLocalsKt.getLocalDensity())
                            .getDensity(), 1.0F)), CapturedStarType.local.provides(uh.i.L())};
                    DetailedBadgeDTO badge = (DetailedBadgeDTO) second;
                    State badgeTranslationMap = (State) third;
                    BadgeDetailsActivity activity = (BadgeDetailsActivity) first;
                    // Everything inside BadgeDetailsScreen sees the density and CapturedStarType
                    // locals provided above instead of the outer ones.
                    CompositionLocalKt.CompositionLocalProvider(values,
                            ComposableLambdaKt.rememberComposableLambda(-724370048, true,
                            new BadgeDetailsScreen(activity, badge, badgeTranslationMap), composer3, 54), composer3, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1857371044, intValue4, -1,
                                "com.garmin.android.apps.ui.getTextComposableOpt.<anonymous> (Dialogs.kt:291)");
                    }
                    TextStyle style = (TextStyle) third;
                    // Only the String in first, the Modifier in second and the TextStyle in third
                    // carry values into the text call.
                    ComposeCalls.text((String) first, (Modifier) second, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, style, composer4, 0, 0, 65532);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2140214436, intValue5, -1,
                                "com.garmin.android.apps.ui.NavigationIconSection.<anonymous> (TitleBar.kt:123)");
                    }
                    composer5.startReplaceGroup(1892048267);
                    Function0 onClick = (Function0) second;
                    // Keyed with changed, which compares by equality, unlike changedInstance
                    // elsewhere, which compares by identity; an onClick equal to the previous one
                    // keeps the remembered CallbackInvoker.
                    boolean changed = composer5.changed(onClick);
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (changed || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new CallbackInvoker(onClick, 16);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function04 = (Function0) rememberedValue4;
                    composer5.endReplaceGroup();
                    ImageVector imageVector = (ImageVector) third;
                    String contentDescription = (String) first;
                    // The icon content is built from the ImageVector in third and the description
                    // string in first, while the button's click goes through the remembered
                    // wrapper.
                    IconButtonKt.IconButton(function04, null, false, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-1870835071, true, new NavigationIconContent(imageVector, contentDescription),
                            composer5, 54), composer5, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(690325516, intValue6, -1,
                                "com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment.PasswordComposeView.<anonymous> (TsbCreatePasswordFragment.kt:250)");
                    }
                    // The display name is read from the fragment in third on each run; this branch
                    // passes false where case 6 passes true for the same entry.
                    String tsbDisplayName = ((TsbCreatePasswordFragment) third).tsbDisplayName;
                    View view = (View) second;
                    TsbPasswordEntryKt.DoublePasswordEntry((TsbCreatePasswordViewModel) first, false, view, tsbDisplayName, composer6, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1124765952, intValue7, -1,
                                "com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity.MainContent.<anonymous> (ChangePasswordActivity.kt:218)");
                    }
                    Tsb tsb = ((ChangePasswordActivity) third).mTsb;
                    // A null mTsb means the property was never set; the call throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (tsb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTsb");
                        throw null;
                    }
                    // last six digits of the ANT id, prefixed with "TSB"
                    String tsbDisplayName = Strings.concat("TSB", kotlin.text.StringsKt.takeLast(String.valueOf(Long.valueOf(tsb.getAntId())), 6));
                    View view = (View) second;
                    TsbPasswordEntryKt.DoublePasswordEntry((ChangePasswordViewModel) first, true, view, tsbDisplayName, composer7, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(973066574, intValue8, -1,
                                "com.garmin.android.apps.dive.ui.explore.drawer.DimenPickerLayout.<anonymous>.<anonymous>.<anonymous> (ExploreSearchDetailHeader.kt:139)");
                    }
                    HeaderState headerState = (HeaderState) second;
                    // A non-null HeaderState in second wins, and the MutableState in third is read
                    // only when second is null; reading it during composition makes this body
                    // recompose when that state changes.
                    HeaderState shownState = headerState == null ? (HeaderState) ((MutableState) third).getValue() : headerState;
                    // Change flags of 0 give the invoked content no hints about its inputs, so it
                    // compares them itself.
                    Integer changedFlags = 0;
                    ((ComposableLambda) first).invoke(shownState, composer8, changedFlags);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 8: {
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(208522552, intValue9, -1,
                                "com.garmin.android.apps.dive.ui.explore.reviews.ReviewPhotosRowView.<anonymous>.<anonymous> (EditReviewView.kt:370)");
                    }
                    composer9.startReplaceGroup(2007156074);
                    EditReviewViewModel editReviewViewModel = (EditReviewViewModel) first;
                    boolean changedInstance4 = composer9.changedInstance(editReviewViewModel);
                    Context context = (Context) second;
                    // Both keys are recorded with a non-short-circuit | for the same reason as in
                    // case 1.
                    boolean changed4 = changedInstance4 | composer9.changedInstance(context);
                    Object rememberedValue5 = composer9.rememberedValue();
                    if (changed4 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // The MutableState is captured by the action but is not a key, so
                        // replacing it alone keeps the old ActionLambda.
                        MutableState mutableState = (MutableState) third;
                        rememberedValue5 = new ActionLambda(editReviewViewModel, mutableState, context, 22);
                        composer9.updateRememberedValue(rememberedValue5);
                    }
                    Function0 function02 = (Function0) rememberedValue5;
                    composer9.endReplaceGroup();
                    // The button label comes from the shared
                    // ReviewComposableLambdas2.buttonContent rather than from any captured slot.
                    ButtonKt.Button(function02, null, false, null, null, null, null, null, null, ReviewComposableLambdas2.buttonContent, composer9,
                            805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 9: {
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-818278072, intValue10, -1,
                                "com.garmin.android.apps.dive.ui.logs.chart.DiveTimelineFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (DiveTimelineFragment.kt:303)");
                    }
                    // Stays null unless the State in third holds a response whose result has a
                    // DiveDetail; any null link leaves the chart without a total time.
                    Float totalTimerTime = null;
                    // Reading the State value here makes this body recompose whenever the response
                    // changes.
                    ServerResponse serverResponse = (ServerResponse) ((State) third).getValue();
                    if (serverResponse != null) {
                        DiveDetailData diveDetailData = (DiveDetailData) serverResponse.result;
                        if (diveDetailData != null) {
                            DiveDetail diveDetail = diveDetailData.diveDetail;
                            if (diveDetail != null) {
                                totalTimerTime = diveDetail.getTotalTimerTime();
                            }
                        }
                    }
                    List list = (List) second;
                    ((DiveTimelineFragment) first).heartRateZonesChart(list, totalTimerTime, composer10, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 10: {
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1328641004, intValue11, -1,
                                "com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity.Content.<anonymous> (EditIntervalsActivity.kt:316)");
                    }
                    String stringResource2 = StringResources_androidKt.stringResource(2131954319, composer11, 6);
                    composer11.startReplaceGroup(953725359);
                    EditIntervalsActivity activity = (EditIntervalsActivity) first;
                    boolean changedInstance5 = composer11.changedInstance(activity);
                    MutableState mutableState2 = (MutableState) second;
                    // The activity is keyed by identity and the two MutableState objects by
                    // equality; a new PoolApneaActions is built when any of the three differs.
                    boolean changed5 = changedInstance5 | composer11.changed(mutableState2);
                    MutableState mutableState3 = (MutableState) third;
                    boolean changed6 = changed5 | composer11.changed(mutableState3);
                    Object rememberedValue6 = composer11.rememberedValue();
                    if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new PoolApneaActions(activity, mutableState2, mutableState3, 2);
                        composer11.updateRememberedValue(rememberedValue6);
                    }
                    // As in case 1, the helper's result decides whether the trace is closed.
                    if (AncsProtoHelper.composeWithTrace(composer11, stringResource2, (Function0) rememberedValue6, composer11, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 11: {
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(139045147, intValue12, -1,
                                "com.garmin.android.apps.dive.ui.common.compose.DiveOnboardingTheme.<anonymous> (DiveTheme.kt:121)");
                    }
                    ChipStyle chipStyle = (ChipStyle) second;
                    ComposableLambda content = (ComposableLambda) third;
                    // The chip style from second and the content lambda from third are wrapped
                    // into one remembered themed body.
                    ComposableLambda themedContent = ComposableLambdaKt.rememberComposableLambda(509639667, true,
                            new BatteryCount(chipStyle, content, 1), composer12, 54);
                    GdsColors colors = (GdsColors) first;
                    // The same GdsColors from first fills both color arguments.
                    SharedHelpers.applyThemeColors(true, colors, colors, themedContent, composer12, 3078);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-646187475, intValue13, -1,
                                "com.garmin.android.device.passcode.presentation.PasscodeScaffold.<anonymous> (DevicePasscodeScreen.kt:92)");
                    }
                    // The Function4 in second receives the icon, the text, the composer and zero
                    // change flags, in that order, and the cast throws if second is anything else.
                    Integer changedFlags = 0;
                    ImageVector imageVector = (ImageVector) third;
                    String text = (String) first;
                    ((Function4) second).invoke(imageVector, text, composer13, changedFlags);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
