/*
 * Forwards a Composer and up to three stored arguments to one of thirty calls, picked by lambdaId.
 * The constructor captures the arguments plus the caller's changed mask. invoke casts the stored
 * objects to the callee's parameter types and forwards them. For ids other than 17 to 19 the
 * Integer passed to invoke is only unboxed, the forwarded mask is derived from the stored one, and
 * Unit is returned. Ids 17 to 19 forward the stored mask and the Integer unchanged and return the
 * callee's own result.
 */
package app.ui.selection;

import app.badges.BadgeListContent;

import app.background.BadgeTranslator;

import app.sleep.schedule.TimeSelectionColumnKt;

import flow.DeviceStateFlow;

import kotlin.Unit;

import app.readiness2.ReadinessDayData;
import app.readiness2.ReadinessDayView;
import app.readiness2.AttachTankSensorsContinuation;

import app.reviews.ReviewViewKt;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia;
import com.garmin.android.apps.dive.ui.common.compose.components.DropDownTextSelectorViewKt;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;
import com.garmin.android.apps.dive.ui.common.compose.components.DayOfWeekBubblePickerKt;
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment;
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo;
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay;
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment;
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordViewModel;
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.divelogs.PrivacyNoteViewsKt;
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData;
import com.garmin.android.apps.dive.ui.logs.details.FenveTixStatsFragment;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordViewModel;
import com.garmin.android.apps.dive.util.DayOfWeek;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.SavedNetworksActivity;
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel;
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity;
import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity;

import mivivel.DiverMiviVelViewKt;
import mivivel.DiverMiviVelDataObject;

import app.carousel2.GalleryCarouselViewKt;

import app.dive.readiness.ReadinessHelpPage;

import app.adapters.MultiTaskHandler;

import app.ui.pager.PagerRangeControls;

import lazycontent.LazyKt;

import app.ui.compose2.PrivacyLockViewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Several composable restart lambdas merged into one class; {@code lambdaId} selects which body runs.
 */
public final class ComposeLambda implements Function2 {

    /**
     * 0 to 28 each name a target, while 29 and any other value run the default PrivacyLockView
     * branch. Each branch casts first, second and third to fixed types, so the id and the captured
     * objects must be chosen together; a mismatch only shows up as a ClassCastException when
     * invoke runs.
     */
    public final int lambdaId;

    /**
     * Meaning depends on lambdaId: for id 0 this is the SimpleListSelectSheetFragment receiver,
     * while for id 4 it is a List passed straight to a static call.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The caller's changed bitmask. Most branches set its lowest bit and pass it through
     * updateChangedFlags, while ids 17 to 19 hand it over untouched as its own parameter.
     */
    public final int changed;

    /**
     * Stores the references as given without checking them, so a wrong type or null is only
     * detected when invoke casts or calls.
     */
    public ComposeLambda(Object first, Object second, Object third, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Receives the Composer to run under and a boxed Integer, and copies the fields to locals so
     * each branch reads them once. Most branches call getClass() or intValue() on the Integer only
     * for its implicit null check, which throws NullPointerException on null, and otherwise ignore
     * it.
     */
    @Override // functions2.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        int changed = this.changed;
        Object first = this.first;
        switch (this.lambdaId) {
            // Case 0: contentView on the fragment in first, with a String from second and an
            // ArrayList from third; as in most member-call branches, the Composer and mask go
            // last.
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // changed | 1 sets bit 0 before updateChangedFlags processes the mask; for example
                // a stored mask of 6 (0b110) becomes 7 (0b111). The same expression repeats in
                // every branch except 17 to 19.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArrayList arrayList = (ArrayList) third;
                ((SimpleListSelectSheetFragment) first).contentView((String) second, arrayList, composer, iUpdateChangedFlags);
                return unit;
            // Case 1: the SavedNetworksActivity in first renders Content with the view model from
            // second and the DeviceInfo from third.
            case 1:
                Composer composer2 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                SavedNetworksActivity.Companion companion = SavedNetworksActivity.Companion;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SavedNetworksViewModel savedNetworksViewModel = (SavedNetworksViewModel) second;
                DeviceInfo deviceInfo = (DeviceInfo) third;
                ((SavedNetworksActivity) first).Content(savedNetworksViewModel, deviceInfo, composer2, iUpdateChangedFlags2);
                return unit;
            // Case 2: addManuallyRow takes the mask and Composer first and the Modifier and
            // callback after them, unlike the trailing Composer and mask order used elsewhere.
            case 2:
                Composer composer3 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int scannedStability = ScannedNetworksActivity.stability;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Modifier modifier = (Modifier) second;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) third;
                ((ScannedNetworksActivity) first).addManuallyRow(iUpdateChangedFlags3, composer3, modifier, function0);
                return unit;
            // Case 3: the SecurityPickerActivity in first receives a State from second and a
            // Function1 from third.
            case 3:
                Composer composer4 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int securityPickerStability = SecurityPickerActivity.stability;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                State state = (State) second;
                Function1 function1 = (Function1) third;
                ((SecurityPickerActivity) first).Content(state, function1, composer4, iUpdateChangedFlags4);
                return unit;
            // Cases 4 and 5 call static functions, so all three captured objects are arguments and
            // none is a receiver; here they are a List, a BadgeTranslator and a Function0.
            case 4:
                Composer composer5 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BadgeListContent.BadgeListEarnedBadgesPage((List) first, (BadgeTranslator) second, (Function0) third, composer5, iUpdateChangedFlags5);
                return unit;
            // Two Modifiers go in field order, first then second; they share a type, so a swap at
            // construction would compile and silently exchange them.
            case 5:
                Composer composer6 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiverMiviVelViewKt.diverIdDateLabels((Modifier) first, (Modifier) second, (DiverMiviVelDataObject) third, composer6, iUpdateChangedFlags6);
                return unit;
            // Case 6: second and third are both Strings passed to timeColumn in that order, so
            // only the constructor call fixes which is which.
            case 6:
                Composer composer7 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((ReviewSleepScheduleFragment) first).timeColumn((String) second, (String) third, composer7, iUpdateChangedFlags7);
                return unit;
            // Case 7: the TimeOfDay in first and the MutableState in second go to the static
            // wakeTimeSelectionColumn, with the Modifier third.
            case 7:
                Composer composer8 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MutableState mutableState = (MutableState) second;
                Modifier modifier2 = (Modifier) third;
                TimeSelectionColumnKt.wakeTimeSelectionColumn((TimeOfDay) first, mutableState, modifier2, composer8, iUpdateChangedFlags8);
                return unit;
            // Case 8: the fragment in first hosts passwordComposeView, given the view model in
            // second and a View in third; case 12 has the same shape for ChangePasswordActivity.
            case 8:
                Composer composer9 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                View view = (View) third;
                ((TsbCreatePasswordFragment) first).passwordComposeView((TsbCreatePasswordViewModel) second, view, composer9, iUpdateChangedFlags9);
                return unit;
            // Cases 9 and 10 share the types of first (MutableState) and second (DeviceStateFlow)
            // and differ in third: a PrivacyTypeKey for noteView, an ApneaDive for
            // privateNoteView.
            case 9:
                Composer composer10 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PrivacyNoteViewsKt.noteView((MutableState) first, (DeviceStateFlow) second, (EditPrivacyFragment.PrivacyTypeKey) third, composer10, iUpdateChangedFlags10);
                return unit;
            case 10:
                Composer composer11 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PrivacyNoteViewsKt.privateNoteView((MutableState) first, (DeviceStateFlow) second, (ApneaDive) third, composer11, iUpdateChangedFlags11);
                return unit;
            // Case 11: the EditPrivacyFragment in first renders ContentView from a String and an
            // ArrayList, the same argument shape as case 0.
            case 11:
                Composer composer12 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String str = (String) second;
                ArrayList arrayList2 = (ArrayList) third;
                ((EditPrivacyFragment) first).ContentView(str, arrayList2, composer12, iUpdateChangedFlags12);
                return unit;
            case 12:
                Composer composer13 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changePasswordStability = ChangePasswordActivity.stability;
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                View view2 = (View) third;
                ((ChangePasswordActivity) first).passwordComposeView((ChangePasswordViewModel) second, view2, composer13, iUpdateChangedFlags13);
                return unit;
            // Cases 13 and 14 both target ReadinessDayView but place ReadinessDayData differently:
            // in first for dataDayView, in second for warningCard, where first is a Modifier.
            case 13:
                Composer composer14 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiveActivity diveActivity = (DiveActivity) second;
                Function1 function12 = (Function1) third;
                ReadinessDayView.dataDayView((ReadinessDayData) first, diveActivity, function12, composer14, iUpdateChangedFlags14);
                return unit;
            case 14:
                Composer composer15 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReadinessDayData readinessDayData = (ReadinessDayData) second;
                DiveActivity divedayActivity = (DiveActivity) third;
                ReadinessDayView.warningCard((Modifier) first, readinessDayData, divedayActivity, composer15, iUpdateChangedFlags15);
                return unit;
            // Case 15: three Function0 values go to ReadinessHelpView in field order; since they
            // share a type, only the construction order tells them apart.
            case 15:
                Composer composer16 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReadinessHelpPage.ReadinessHelpView((kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer16, iUpdateChangedFlags16);
                return unit;
            // Case 16: reviewDropdownMenu takes the mask and Composer first, then first, third and
            // second in that order, so the Function1 from third comes before the List from second.
            case 16:
                Composer composer17 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReviewViewKt.reviewDropdownMenu(iUpdateChangedFlags17, composer17, (MutableState) first, (Function1) third, (List) second);
                return unit;
            // Cases 17 to 19 pass the stored changed value raw and forward the Integer from invoke
            // as a separate int. They return the callee's result instead of Unit. Here intValue is
            // a real read, and a null Integer still throws.
            case 17:
                Composer composer18 = (Composer) composerObject;
                int iIntValue = ((Integer) flagsObject).intValue();
                return LifecycleEffectKt.m((LifecycleOwner) first, (LifecycleStartStopEffectScope) second, (Function1) third, changed, composer18, iIntValue);
            case 18:
                Composer composer19 = (Composer) composerObject;
                int iIntValue2 = ((Integer) flagsObject).intValue();
                return LifecycleEffectKt.f((LifecycleOwner) first, (LifecycleResumePauseEffectScope) second, (Function1) third, changed, composer19, iIntValue2);
            // Case 19 follows the same raw-mask pattern with a NavBackStackEntry, a
            // SaveableStateHolder and a Function2.
            case 19:
                Composer composer20 = (Composer) composerObject;
                int iIntValue3 = ((Integer) flagsObject).intValue();
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) first, (SaveableStateHolder) second, (Function2) third, changed, composer20, iIntValue3);
            // Case 20: Modifier, DayOfWeek and MutableState go to DayOfWeekBubblePicker in field
            // order.
            case 20:
                Composer composer21 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DayOfWeek dayOfWeek = (DayOfWeek) second;
                MutableState mutableState2 = (MutableState) third;
                DayOfWeekBubblePickerKt.DayOfWeekBubblePicker((Modifier) first, dayOfWeek, mutableState2, composer21, iUpdateChangedFlags18);
                return unit;
            // Case 21: Modifier, MutableState and a Function1 go to dropDownTextSelectorView.
            case 21:
                Composer composer22 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MutableState mutableState3 = (MutableState) second;
                Function1 function13 = (Function1) third;
                DropDownTextSelectorViewKt.dropDownTextSelectorView((Modifier) first, mutableState3, function13, composer22, iUpdateChangedFlags19);
                return unit;
            // Case 22: the MutableState from first comes before two Function0 values in
            // second-then-third order, and a swap at construction would silently exchange those
            // two.
            case 22:
                Composer composer23 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) second;
                kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) third;
                LazyKt.lazyContent((MutableState) first, function02, function03, composer23, iUpdateChangedFlags20);
                return unit;
            // Case 23: OkDialog receives the Function0 from first, then two Strings whose order,
            // as in case 6, is fixed only by the constructor call.
            case 23:
                Composer composer24 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String str2 = (String) second;
                String str3 = (String) third;
                StyledAlertDialogKt.OkDialog((kotlin.jvm.functions.Function0) first, str2, str3, composer24, iUpdateChangedFlags21);
                return unit;
            // Case 24: the DeviceBackUpFragment in first calls showDeviceList with a List and a
            // DisplayedDeviceInfo.
            case 24:
                Composer composer25 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((DeviceBackUpFragment) first).showDeviceList((List) second, (DisplayedDeviceInfo) third, composer25, iUpdateChangedFlags22);
                return unit;
            // Case 25: third is cast to a boxed Long, and a null cast succeeds, so a null there is
            // passed on to the Content call rather than failing at the cast.
            case 25:
                Composer composer26 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((FenveTixStatsFragment) first).Content((DiveDetailData) second, (Long) third, composer26, iUpdateChangedFlags23);
                return unit;
            // Case 26: the MiniFenveTixActivity in first draws heartRateRow from an ApneaDive and
            // a DiveDetail.
            case 26:
                Composer composer27 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int diveDetailResult = MiniFenveTixActivity.diveDetailResult;
                int iUpdateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((MiniFenveTixActivity) first).heartRateRow((ApneaDive) second, (DiveDetail) third, composer27, iUpdateChangedFlags24);
                return unit;
            // Case 27: Modifier, VideoMedia and a Function0 go to VideoImageView.
            case 27:
                Composer composer28 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int iUpdateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GalleryCarouselViewKt.VideoImageView((Modifier) first, (VideoMedia) second, (kotlin.jvm.functions.Function0) third, composer28, iUpdateChangedFlags25);
                return unit;
            // Case 28: Modifier, MultiTaskHandler and AttachTankSensorsContinuation go to
            // PagerRangeControl.
            case 28:
                Composer composer29 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MultiTaskHandler multiTaskHandler = (MultiTaskHandler) second;
                AttachTankSensorsContinuation attachTankSensorsContinuation = (AttachTankSensorsContinuation) third;
                PagerRangeControls.PagerRangeControl((Modifier) first, multiTaskHandler, attachTankSensorsContinuation, composer29, iUpdateChangedFlags26);
                return unit;
            // Runs for 29 and for every id not listed above, so any id outside 0 to 28 renders
            // PrivacyLockView, with second cast to PrivacyTypeKey and third to Function0.
            default:
                Composer composer30 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int iUpdateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EditPrivacyFragment.PrivacyTypeKey privacyTypeKey = (EditPrivacyFragment.PrivacyTypeKey) second;
                kotlin.jvm.functions.Function0 function04 = (kotlin.jvm.functions.Function0) third;
                PrivacyLockViewKt.PrivacyLockView((Modifier) first, privacyTypeKey, function04, composer30, iUpdateChangedFlags27);
                return unit;
        }
    }
}
