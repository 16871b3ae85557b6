package app.tsb.messaging;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats;
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig;
import com.garmin.android.apps.dive.ui.badges.BadgeDisplayLocation;
import com.garmin.android.apps.dive.ui.common.compose.components.DayOfWeekBubblePickerKt;
import com.garmin.android.apps.dive.ui.common.compose.components.HorizontalPagerTabRowKt;
import com.garmin.android.apps.dive.ui.common.compose.components.SwipeToDeleteView;
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment;
import com.garmin.android.apps.dive.ui.home.BannerData;
import com.garmin.android.apps.dive.ui.home.BannerViewHolder;
import com.garmin.android.apps.dive.ui.home.DetailsCardDataBricksKt;
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartTooltipView;
import com.garmin.android.apps.dive.ui.logs.details.FenveTixCardsKt;
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.IntervalTableFragment;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity;
import com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity;
import com.garmin.android.apps.dive.ui.more.developer.DevUiSandboxActivity;
import com.garmin.android.apps.dive.ui.more.developer.DeviceSoftwareOverridesActivity;
import com.garmin.android.apps.dive.ui.profile.devices.NonPairedDeviceActivity;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.DiverCardComponents;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity;
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;

import app.badges.BadgeContentKt;
import app.badges.BadgeData;
import app.tsb.TsbConnectionStatus;
import app.keyboard.KeyboardDismissKt;
import app.layout.ContainerKt;
import app.layout.ContainerStyle;
import app.lists.ListViewsKt;
import app.onboarding.OnboardingStatus;
import app.passcode.PasscodeScreensKt;
import app.reminder.DiveReadiness;
import app.reminder.FeedDiveReadinessViewKt;
import app.search.SearchFieldKt;
import app.text.TextComponentsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * One class stands in for 28 composable call sites. caseIndex picks the callee, and receiver and
 * argument must hold the types that case casts to, or the first invoke throws ClassCastException.
 */
public final class ComposableLambdaAdapter implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Object receiver;
    public final Object argument;
    /**
     * These changed flags are captured at creation. Every case derives its flags from this value,
     * never from the value the composer passes to invoke.
     */
    public final int changedFlagsBase;

    /**
     * This form stores the Modifier in argument, which is where cases 0, 18, 23 and 26 and the
     * default case read it from.
     */
    public ComposableLambdaAdapter(Modifier modifier, Object receiver, int changedFlagsBase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = modifier;
        this.receiver = receiver;
        this.changedFlagsBase = changedFlagsBase;
    }

    /**
     * This is the general form. receiver and argument are stored as given, so their order must
     * match the casts of the chosen case.
     */
    public ComposableLambdaAdapter(Object receiver, Object argument, int changedFlagsBase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
        this.changedFlagsBase = changedFlagsBase;
    }

    // Calls the composable selected by caseIndex with the captured receiver and argument.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every case returns this one shared value, whichever composable ran.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        int changedFlagsBase = this.changedFlagsBase;
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObject;
        // This cast runs for every case, so a non-Integer throws ClassCastException even in the
        // cases that never unbox it.
        Integer changed = (Integer) changedObject;
        // Every value outside 0 to 26, negatives included, falls to the default case.
        switch (caseIndex) {
            case 0: {
                // ORing in 1 sets bit 0, which Compose treats as a forced recomposition, before
                // updateChangedFlags runs. For example, a base of 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                ((TsbMessagingWizardFlowFragment) receiver).WizardContent((Modifier) argument, composer, updatedFlags);
                return unit;
            }
            case 1: {
                // Unboxing throws NullPointerException on a null changed value. Cases that skip
                // this line let null through.
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                TsbMessagingWizardFlowFragment tsbFragment = (TsbMessagingWizardFlowFragment) receiver;
                // Here argument must be the step scope, not a Modifier as in case 0.
                tsbFragment.StepContent((AllDiverCertificationsUpdateScope) argument, composer, updatedFlags);
                return unit;
            }
            case 2: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // This is a raw MutableState cast, so the type of the state's value is not checked
                // here.
                DayOfWeekBubblePickerKt.ConflictDialog((MutableState) receiver, (kotlin.jvm.functions.Function0) argument, composer, updatedFlags);
                return unit;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                HorizontalPagerTabRowKt.HorizontalPagerTabRow((List) receiver, (PagerState) argument, composer, updatedFlags);
                return unit;
            }
            case 4: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                SwipeToDeleteView.SwipeToDeleteBackground((SwipeToDismissBoxState) receiver, (Set) argument, composer, updatedFlags);
                return unit;
            }
            case 5: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                ((DeviceFamilySelectionFragment) receiver).DeviceFamilySelectionView((ArrayList) argument, composer, updatedFlags);
                return unit;
            }
            case 6: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DetailsCardDataBricksKt.gearDataBricks((DateTime) receiver, (GearStats) argument, composer, updatedFlags);
                return unit;
            }
            case 7: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                BannerViewHolder bannerHolder = (BannerViewHolder) receiver;
                bannerHolder.renderBanner((BannerData) argument, composer, updatedFlags);
                return unit;
            }
            case 8: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // The entries must be an ArrayList. The tooltip's String comes from receiver.
                ArrayList entries = (ArrayList) argument;
                DiveChartTooltipView.DiveChartTooltip((String) receiver, entries, composer, updatedFlags);
                return unit;
            }
            case 9: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // argument is cast to Long, so any other boxed number, such as an Integer, throws
                // ClassCastException.
                FenveTixCardsKt.badgeGroup((ArrayList) receiver, (Long) argument, composer, updatedFlags);
                return unit;
            }
            case 10: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                ((IntervalTableFragment) receiver).Content((DiveDetail) argument, composer, updatedFlags);
                return unit;
            }
            case 11: {
                changed.intValue();
                int stability = MiniFenveTixActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                MiniFenveTixActivity miniLog = (MiniFenveTixActivity) receiver;
                miniLog.statList((ApneaDive) argument, composer, updatedFlags);
                return unit;
            }
            case 12: {
                changed.intValue();
                int stability = DevOnboardingStatusActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DevOnboardingStatusActivity statusActivity = (DevOnboardingStatusActivity) receiver;
                statusActivity.renderStatus((OnboardingStatus) argument, composer, updatedFlags);
                return unit;
            }
            case 13: {
                changed.intValue();
                int stability = DevUiSandboxActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DevUiSandboxActivity sandbox = (DevUiSandboxActivity) receiver;
                sandbox.renderEmptyStateWrapper((ComposableLambda) argument, composer, updatedFlags);
                return unit;
            }
            case 14: {
                changed.intValue();
                int stability = DeviceSoftwareOverridesActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                ((DeviceSoftwareOverridesActivity) receiver).SoftwareOverridesView((MutableState) argument, composer, updatedFlags);
                return unit;
            }
            case 15: {
                changed.intValue();
                int stability = NonPairedDeviceActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DeviceRecord deviceRecord = (DeviceRecord) argument;
                NonPairedDeviceActivity deviceActivity = (NonPairedDeviceActivity) receiver;
                deviceActivity.NonPairedDeviceView(deviceRecord, composer, updatedFlags);
                return unit;
            }
            case 16: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DiverCardComponents.preDiveCheckView((DiverConfig) receiver, (BuoyConfig) argument, composer, updatedFlags);
                return unit;
            }
            case 17: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                TsbTransmitterDetailsFragment transmitterFragment = (TsbTransmitterDetailsFragment) receiver;
                transmitterFragment.FooterRow((String) argument, composer, updatedFlags);
                return unit;
            }
            case 18: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // The order is swapped against the fields. The Modifier from argument goes first
                // and the String from receiver second.
                TextComponentsKt.Label((Modifier) argument, (String) receiver, composer, updatedFlags);
                return unit;
            }
            case 19: {
                changed.intValue();
                int stability = S1ConnectionStatusActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                TsbConnectionStatus status = (TsbConnectionStatus) argument;
                S1ConnectionStatusActivity statusConnActivity = (S1ConnectionStatusActivity) receiver;
                statusConnActivity.connectionStatusSection(status, composer, updatedFlags);
                return unit;
            }
            case 20: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                BadgeContentKt.BadgeContent((BadgeData) receiver, (BadgeDisplayLocation) argument, composer, updatedFlags);
                return unit;
            }
            case 21: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                FeedDiveReadinessViewKt.FeedDiveReadinessView((DiveReadiness) receiver, (kotlin.jvm.functions.Function0) argument, composer, updatedFlags);
                return unit;
            }
            case 22: {
                changed.intValue();
                int stability = DiveEventsListActivity.stability;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                AlertType alertType = (AlertType) argument;
                DiveEventsListActivity eventsActivity = (DiveEventsListActivity) receiver;
                eventsActivity.eventIcon(alertType, composer, updatedFlags);
                return unit;
            }
            case 23: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // This has the same swap as case 18: the Modifier from argument goes first and the
                // content lambda from receiver second.
                KeyboardDismissKt.WrapWithKeyboardDismiss((Modifier) argument, (ComposableLambda) receiver, composer, updatedFlags);
                return unit;
            }
            case 24: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                ContainerKt.Container((ContainerStyle) receiver, (ComposableLambda) argument, composer, updatedFlags);
                return unit;
            }
            case 25: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                DevicePasscodeViewModel passcodeViewModel = (DevicePasscodeViewModel) receiver;
                PasscodeScreensKt.completeScreen(passcodeViewModel, (kotlin.jvm.functions.Function1) argument, composer, updatedFlags);
                return unit;
            }
            case 26: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // The Modifier from argument goes first and receiver second.
                ListViewsKt.ItemList((Modifier) argument, (Dg.b) receiver, composer, updatedFlags);
                return unit;
            }
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
                // The default case also serves any unlisted caseIndex, so receiver must then be an
                // if_.a_2 and argument a Modifier.
                kotlin.jvm.functions.Function0 onClearSearch = (kotlin.jvm.functions.Function0) receiver;
                // EraseButton takes the flags first and the callback last, unlike every other
                // callee here.
                SearchFieldKt.EraseButton(updatedFlags, composer, (Modifier) argument, onClearSearch);
                return unit;
            }
        }
    }
}
