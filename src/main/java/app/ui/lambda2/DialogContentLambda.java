/*
 * Emits one of eleven Compose fragments, chosen by the variant fixed at construction. Six branches
 * pass a label string and a click listener to AncsProtoHelper.composeWithTrace, two build
 * TextButtons, one an IconButton, one an OkAlertButton, and one an icon whose look follows the
 * state. Each branch first lets the composer skip its whole group when allowed. Otherwise it opens
 * a trace section if tracing is on, fetches or creates a remembered listener built around the
 * shared MutableState, and then emits its content. Any variant outside 0 to 9 lands in the default
 * branch.
 */
package app.ui.lambda2;

import app.ui.compose.ComposeCalls;

import com.garmin.android.apps.dive.R;
import drawer.DropdownDismissLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.reviews.EditReviewButtonContents;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.apps.dive.ui.common.compose.components.SearchBarIconButtonContent;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.BooleanStateSetter;

import typography.AppTypography;

import theme2.GdsKt;

/* Composable content for several dialogs and buttons, chosen by variant. */
public final class DialogContentLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Picks the switch branch and never changes, so one instance always renders the same fragment;
     * values 0 to 9 get their own case and any other int gets the default.
     */
    public final int variant;
    /**
     * Handed to every listener the branches create, and read directly by variant 9, which requires
     * it to hold a non-null Boolean or the cast or unboxing throws.
     */
    public final MutableState state;

    /**
     * Arguments come as state then variant, the reverse of the field order, so callers must pass
     * the variant second.
     */
    public DialogContentLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    /**
     * The Integer carries the changed flags for this call, and its low two bits decide skipping;
     * every branch returns Unit.INSTANCE whether it skipped or emitted.
     */
    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Holds the unboxed flags for whichever branch runs; a null Integer throws when unboxed.
        int intValue;
        switch (this.variant) {
            // Variant 0 is traced under SetFullNameActivity's ErrorDialog label and pairs the
            // settings_ok string with EditorActionListener(state, 2).
            case 0:
                Composer composer2 = composer;
                intValue = num.intValue();
                // Skips only when the low two bits equal 2 and the composer allows skipping. Flags
                // 6 give 6 & 3 = 2 and may skip, while flags 7 give 3 and always run the body. The
                // same test opens every branch below.
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The trace calls are guarded so that nothing is recorded when no trace is
                    // running; the string only names the section.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-19704278, intValue, -1, "com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity.ErrorDialog.<anonymous> (SetFullNameActivity.kt:211)");
                    }
                    // Resolved on each run of this branch, before the listener is looked up.
                    final String stringResource = StringResources_androidKt.stringResource(R.string.settings_ok, composer2, 6);
                    MutableState mutableState = this.state;
                    // Opens the group that holds the remembered listener; the remember steps
                    // inside must run in the same order on every composition.
                    composer2.startReplaceGroup(-295041191);
                    // changed(state) is true when the state differs from the one stored for this
                    // slot. Together with the Empty check on first composition, this rebuilds the
                    // listener only when needed, so an unchanged state reuses one listener across
                    // recompositions.
                    boolean changed = composer2.changed(mutableState);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new EditorActionListener(mutableState, 2);
                        // Storing the new listener lets the next composition find it instead of
                        // building another.
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;
                    // traceEventEnd runs only when composeWithTrace returns true, so that result
                    // decides whether the section opened above is closed here.
                    if (AncsProtoHelper.composeWithTrace(composer2, stringResource, function02, composer2, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 1 follows variant 0 step for step but is traced under NameDialog, using the
            // app_okay string and EditorActionListener(state, 3), so only the label and the click
            // action differ.
            case 1:
                Composer composer3 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(992804400, intValue, -1, "com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity.NameDialog.<anonymous> (SetFullNameActivity.kt:189)");
                    }
                    final String stringResource2 = StringResources_androidKt.stringResource(R.string.app_okay, composer3, 6);
                    MutableState mutableState2 = this.state;
                    composer3.startReplaceGroup(1116791956);
                    boolean changed2 = composer3.changed(mutableState2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new EditorActionListener(mutableState2, 3);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function03 = (Function0) rememberedValue2;
                    if (AncsProtoHelper.composeWithTrace(composer3, stringResource2, function03, composer3, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 2 is traced under EditSleepScheduleSheetFragment's ConflictDialog and reuses
            // variant 0's settings_ok label with EditorActionListener(state, 23): same text,
            // different action.
            case 2:
                Composer composer4 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(136679945, intValue, -1, "com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment.ConflictDialog.<anonymous> (EditSleepScheduleSheetFragment.kt:207)");
                    }
                    final String string = StringResources_androidKt.stringResource(R.string.settings_ok, composer4, 6);
                    MutableState mutableState3 = this.state;
                    composer4.startReplaceGroup(-1972634991);
                    boolean changed3 = composer4.changed(mutableState3);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new EditorActionListener(mutableState3, 23);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function04 = (Function0) rememberedValue3;
                    if (AncsProtoHelper.composeWithTrace(composer4, string, function04, composer4, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 3 switches the listener to DropdownDismissLambda(state, 6) and labels it
            // with edit_review_dropdown_dismiss.
            case 3:
                Composer composer5 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(226536492, intValue, -1, "com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment.ReviewContent.<anonymous>.<anonymous> (EditReviewBottomSheetFragment.kt:211)");
                    }
                    final String stringResource3 = StringResources_androidKt.stringResource(R.string.edit_review_dropdown_dismiss, composer5, 6);
                    MutableState mutableState4 = this.state;
                    composer5.startReplaceGroup(447316341);
                    boolean changed4 = composer5.changed(mutableState4);
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new DropdownDismissLambda(mutableState4, 6);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function05 = (Function0) rememberedValue4;
                    if (AncsProtoHelper.composeWithTrace(composer5, stringResource3, function05, composer5, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 4 draws a TextButton itself instead of going through composeWithTrace; its
            // content is the prebuilt EditReviewButtonContents.headerButtonContent, so no string
            // is resolved here.
            case 4:
                Composer composer6 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1527634491, intValue, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ReviewHeaderView.<anonymous>.<anonymous> (EditReviewView.kt:163)");
                    }
                    MutableState mutableState5 = this.state;
                    composer6.startReplaceGroup(460165267);
                    boolean changed5 = composer6.changed(mutableState5);
                    Object rememberedValue5 = composer6.rememberedValue();
                    if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new DropdownDismissLambda(mutableState5, 10);
                        composer6.updateRememberedValue(rememberedValue5);
                    }
                    Function0 function06 = (Function0) rememberedValue5;
                    // Closes the remember group before TextButton emits, so the button's own
                    // groups sit outside it.
                    composer6.endReplaceGroup();
                    ButtonKt.TextButton(function06, null, false, null, null, null, null, null, null, EditReviewButtonContents.headerButtonContent, composer6, 805306368, 510);
                    // Unlike the composeWithTrace branches, the section is closed after checking
                    // isTraceInProgress again, matching the check that opened it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 5 mirrors variant 4 with photosButtonContent and
            // DropdownDismissLambda(state, 11), but its remember step differs.
            case 5:
                Composer composer7 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-761367946, intValue, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ReviewPhotosRowView.<anonymous>.<anonymous> (EditReviewView.kt:383)");
                    }
                    MutableState mutableState6 = this.state;
                    composer7.startReplaceGroup(2007175645);
                    Object rememberedValue6 = composer7.rememberedValue();
                    // The listener is built only when the slot is empty, with no changed(state)
                    // check, so it keeps the state object from its first composition even if a
                    // different state arrives later.
                    if (rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new DropdownDismissLambda(mutableState6, 11);
                        composer7.updateRememberedValue(rememberedValue6);
                    }
                    Function0 function07 = (Function0) rememberedValue6;
                    composer7.endReplaceGroup();
                    ButtonKt.TextButton(function07, null, false, null, null, null, null, null, null, EditReviewButtonContents.photosButtonContent, composer7, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 6 is traced under DayOfWeekBubblePicker's ConflictDialog and pairs
            // common_cancel_p08 with DropdownDismissLambda(state, 19), closing its section through
            // the composeWithTrace result like variants 0 to 3.
            case 6:
                Composer composer8 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1992649221, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ConflictDialog.<anonymous> (DayOfWeekBubblePicker.kt:212)");
                    }
                    final String string2 = StringResources_androidKt.stringResource(R.string.common_cancel_p08, composer8, 6);
                    MutableState mutableState7 = this.state;
                    composer8.startReplaceGroup(1518421986);
                    boolean changed6 = composer8.changed(mutableState7);
                    Object rememberedValue7 = composer8.rememberedValue();
                    if (changed6 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new DropdownDismissLambda(mutableState7, 19);
                        composer8.updateRememberedValue(rememberedValue7);
                    }
                    Function0 function08 = (Function0) rememberedValue7;
                    if (AncsProtoHelper.composeWithTrace(composer8, string2, function08, composer8, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 7 emits an IconButton whose click is DropdownDismissLambda(state, 20) and
            // whose content is SearchBarIconButtonContent.iconButtonContent; the remember group
            // closes before the button emits.
            case 7:
                Composer composer9 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-498037397, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.components.DiveSearchBar.<anonymous>.<anonymous> (DiveSearchBar.kt:67)");
                    }
                    MutableState mutableState8 = this.state;
                    composer9.startReplaceGroup(-1132735869);
                    boolean changed7 = composer9.changed(mutableState8);
                    Object rememberedValue8 = composer9.rememberedValue();
                    if (changed7 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new DropdownDismissLambda(mutableState8, 20);
                        composer9.updateRememberedValue(rememberedValue8);
                    }
                    Function0 function09 = (Function0) rememberedValue8;
                    composer9.endReplaceGroup();
                    IconButtonKt.IconButton(function09, null, false, null, null, SearchBarIconButtonContent.iconButtonContent, composer9, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 8 hands DropdownDismissLambda(state, 22) to
            // StyledAlertDialogKt.OkAlertButton, and this branch reads no string resource.
            case 8:
                Composer composer10 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-250031786, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.components.GenericErrorDialog.<anonymous> (ErrorDialog.kt:24)");
                    }
                    MutableState mutableState9 = this.state;
                    composer10.startReplaceGroup(888251489);
                    boolean changed8 = composer10.changed(mutableState9);
                    Object rememberedValue9 = composer10.rememberedValue();
                    if (changed8 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new DropdownDismissLambda(mutableState9, 22);
                        composer10.updateRememberedValue(rememberedValue9);
                    }
                    Function0 function010 = (Function0) rememberedValue9;
                    composer10.endReplaceGroup();
                    StyledAlertDialogKt.OkAlertButton(function010, composer10, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Variant 9 is the only branch with no listener or remember group; it reads the state
            // on each run and draws a show or hide icon from it.
            case 9:
                Composer composer11 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1333212345, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.components.PasswordEntry.<anonymous>.<anonymous>.<anonymous> (PasswordEntry.kt:109)");
                    }
                    // True gives settings_eye_slash and false gives settings_eye_filled. Reading
                    // getValue during composition subscribes this scope, so flipping the value
                    // recomposes the icon.
                    Painter painterResource = PainterResources_androidKt.painterResource(((Boolean) this.state.getValue()).booleanValue() ? R.drawable.settings_eye_slash : R.drawable.settings_eye_filled, composer11, 0);
                    // The description follows the same flag, global_hide for true and global_show
                    // for false, so the icon and its text always agree.
                    String stringResource4 = StringResources_androidKt.stringResource(((Boolean) this.state.getValue()).booleanValue() ? R.string.global_hide : R.string.global_show, composer11, 0);
                    AppTypography appTypography = GdsKt.defaultTheme;
                    // The tint is the iconTint of the theme colours read through the composer.
                    ComposeCalls.icon(painterResource, stringResource4, null, GdsKt.getColors(composer11, 0).iconTint(), composer11, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any variant other than 0 to 9, negative ones included, ends here. It is traced under
            // EditPoolApneaIntervalSheet and pairs app_okay with BooleanStateSetter(state, 1), the
            // only branch using that listener type.
            default:
                Composer composer12 = composer;
                intValue = num.intValue();
                if ((intValue & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(999827591, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet.ContentView.<anonymous>.<anonymous> (EditPoolApneaIntervalSheet.kt:278)");
                    }
                    final String stringResource5 = StringResources_androidKt.stringResource(R.string.app_okay, composer12, 6);
                    MutableState mutableState10 = this.state;
                    composer12.startReplaceGroup(70108384);
                    boolean changed9 = composer12.changed(mutableState10);
                    Object rememberedValue10 = composer12.rememberedValue();
                    if (changed9 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new BooleanStateSetter(mutableState10, 1);
                        composer12.updateRememberedValue(rememberedValue10);
                    }
                    Function0 function011 = (Function0) rememberedValue10;
                    if (AncsProtoHelper.composeWithTrace(composer12, stringResource5, function011, composer12, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
