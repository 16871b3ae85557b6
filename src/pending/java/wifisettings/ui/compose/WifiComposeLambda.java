/*
 * Restart lambda that lets Compose re-run one of many composables after its scope is invalidated.
 * Each instance stores a classId and up to four captured arguments in generic Object fields
 * together with the original change flags. invoke switches on classId, casts the four fields to
 * the types that branch's target expects, and calls it with the composer and adjusted flags. The
 * fields mean different things in each branch, so the constructor call that creates an instance
 * must store each argument in the field its branch later casts. A mismatch fails with
 * ClassCastException at recomposition, not at construction.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavHostController;

import app.dive.reviews.ReviewDropdownMenuKt;
import app.passcode.ui.DevicePasscodeInputScreenKt;
import app.passcode.ui.DevicePasscodeScreenKt;
import app.carousel2.GalleryCarouselViewKt;
import certification.CertificationSelection;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment;
import com.garmin.android.apps.dive.ui.common.compose.components.DayChips;
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment;
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolSizeLengthEditorActivity;
import com.garmin.android.apps.dive.ui.more.developer.CustomServerUrlActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.LightIndicatorViews;
import com.garmin.android.apps.dive.util.DayOfWeek;
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;
import com.garmin.android.wifisettings.data.AccessPoint;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity;
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity;
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel;
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity;
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity;
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel;
import com.garmin.android.wifisettings.ui.TestConnectionActivity;
import com.garmin.android.wifisettings.ui.TestConnectionViewModel;
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity;
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;
import com.garmin.proto.generated.WifiSetup;
import common.CommonUtils;
import content.SectionContent;
import app.ui.compose.GalleryView;
import app.carousel2.MediaCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import labels.CurrentComposer;
import pickers.ValuePickers;
import sections.SectionViews;
import styles.SectionStyle;

import java.util.List;

/** Recomposition lambda shared by several composables; classId selects which one is re-invoked. */
public final class WifiComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke: values 0 through 28 each have their own case, and any other
     * value, including negative ones, runs the default passcode scaffold branch.
     */
    public final int classId;
    /**
     * For activity and fragment screens this holds the receiver whose method is called; for static
     * composables it holds the first argument, such as a String, Modifier, List or view model.
     */
    public final Object $view;
    public final Object $deviceInfo;
    public final Object $viewModel;
    public final Object $adapterViewModel;
    /**
     * Change flags from the composable's original call; every branch ORs in 1 and passes the
     * result through updateChangedFlags before calling the target again.
     */
    public final int $$changed;

    /**
     * Fixes classId at 1. The AccessPoint is stored in $viewModel and the AddNetworkViewModel in
     * $adapterViewModel, which is exactly where case 1 reads them back.
     */
    public WifiComposeLambda(AddSecureNetworkActivity $view, DeviceInfo deviceInfo, AccessPoint accessPoint,
            AddNetworkViewModel addNetworkViewModel, int $$changed) {
        this.classId = 1;
        this.$view = $view;
        this.$deviceInfo = deviceInfo;
        this.$viewModel = accessPoint;
        this.$adapterViewModel = addNetworkViewModel;
        this.$$changed = $$changed;
    }

    /**
     * Fixes classId at 3. The scanned-networks view model goes to $viewModel and the
     * AddNetworkViewModel to $adapterViewModel, matching the casts in case 3.
     */
    public WifiComposeLambda(ScannedNetworksActivity $view, ScannedNetworksViewModel scannedNetworksViewModel,
            DeviceInfo deviceInfo, AddNetworkViewModel addNetworkViewModel, int $$changed) {
        this.classId = 3;
        this.$view = $view;
        this.$viewModel = scannedNetworksViewModel;
        this.$deviceInfo = deviceInfo;
        this.$adapterViewModel = addNetworkViewModel;
        this.$$changed = $$changed;
    }

    /**
     * General form for every other classId. The third parameter fills $adapterViewModel and the
     * fourth fills $viewModel, which is not the order the fields are declared, so callers must
     * follow the parameter order.
     */
    public WifiComposeLambda(Object $view, Object deviceInfo, Object adapterViewModel, Object viewModel, int $$changed,
            int classId) {
        this.classId = classId;
        this.$view = $view;
        this.$deviceInfo = deviceInfo;
        this.$adapterViewModel = adapterViewModel;
        this.$viewModel = viewModel;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object deviceInfo = this.$deviceInfo;
        Object view = this.$view;
        Object viewModel = this.$viewModel;
        Object adapterViewModel = this.$adapterViewModel;
        int changed = this.$$changed;
        switch (this.classId) {
            // Manual add-network screen: the AddNetworkViewModel comes from the adapter slot and
            // the security type from the viewModel slot.
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = AddManualNetworkActivity.$stable;
                    // ORing in 1 sets the low flag bit, which Compose uses to force the restarted
                    // body to run instead of skipping it; updateChangedFlags then adjusts the
                    // other bits. For example, a stored value of 0 becomes 1 before adjustment.
                    // Every branch below repeats this step.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AddNetworkViewModel model = (AddNetworkViewModel) adapterViewModel;
                    WifiSetup.SecurityType type = (WifiSetup.SecurityType) viewModel;
                    ((AddManualNetworkActivity) view).renderContent((DeviceInfo) deviceInfo, model, type, composer, $changed);
                    return unit;
                }
            // Secure add-network screen, built by the first constructor: AccessPoint from the
            // viewModel slot and AddNetworkViewModel from the adapter slot.
            case 1:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = AddSecureNetworkActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AccessPoint point = (AccessPoint) viewModel;
                    AddNetworkViewModel model = (AddNetworkViewModel) adapterViewModel;
                    ((AddSecureNetworkActivity) view).renderContent((DeviceInfo) deviceInfo, point, model, composer, $changed);
                    return unit;
                }
            // Network details screen: the stored access point comes from the adapter slot and the
            // ForgetNetworkViewModel from the viewModel slot.
            case 2:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = NetworkDetailsActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    WifiSetup.StoredAccessPoint point = (WifiSetup.StoredAccessPoint) adapterViewModel;
                    ForgetNetworkViewModel model = (ForgetNetworkViewModel) viewModel;
                    ((NetworkDetailsActivity) view).renderContent((DeviceInfo) deviceInfo, point, model, composer, $changed);
                    return unit;
                }
            // Scanned-networks screen, built by the second constructor; unlike the other activity
            // branches, the view model is passed first and the device info second.
            case 3:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = ScannedNetworksActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DeviceInfo info = (DeviceInfo) deviceInfo;
                    AddNetworkViewModel model = (AddNetworkViewModel) adapterViewModel;
                    ((ScannedNetworksActivity) view)
                            .renderContent((ScannedNetworksViewModel) viewModel, info, model, composer, $changed);
                    return unit;
                }
            // Test-connection screen, with the same slot layout as case 2 but a
            // TestConnectionViewModel in the viewModel slot.
            case 4:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = TestConnectionActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    WifiSetup.StoredAccessPoint point = (WifiSetup.StoredAccessPoint) adapterViewModel;
                    TestConnectionViewModel model = (TestConnectionViewModel) viewModel;
                    ((TestConnectionActivity) view).renderContent((DeviceInfo) deviceInfo, point, model, composer, $changed);
                    return unit;
                }
            // Update-password screen; it uses the same slot layout as case 4 but calls Content
            // rather than renderContent.
            case 5:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = UpdatePasswordActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    WifiSetup.StoredAccessPoint point = (WifiSetup.StoredAccessPoint) adapterViewModel;
                    UpdatePasswordViewModel model = (UpdatePasswordViewModel) viewModel;
                    ((UpdatePasswordActivity) view).Content((DeviceInfo) deviceInfo, point, model, composer, $changed);
                    return unit;
                }
            // Top and bottom label: the view slot holds the first text, the deviceInfo slot the
            // second, and the adapter and viewModel slots the two text styles in that order.
            case 6:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String text = (String) view;
                    TextStyle style = (TextStyle) adapterViewModel;
                    TextStyle style1 = (TextStyle) viewModel;
                    CurrentComposer.topBottomLabelView(text, (String) deviceInfo, style, style1, composer, $changed);
                    return unit;
                }
            // Fragment settings row: the label comes from the deviceInfo slot, the click handler
            // from the adapter slot and the modifier from the viewModel slot.
            case 7:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 onClick = (Function0) adapterViewModel;
                    Modifier modifier = (Modifier) viewModel;
                    ((BaseSettingsFragment) view).settingsRow((String) deviceInfo, onClick, modifier, composer, $changed);
                    return unit;
                }
            // Gender option row: the Gender value comes from the deviceInfo slot, the selection
            // state from the adapter slot and the modifier from the viewModel slot.
            case 8:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MutableState state = (MutableState) adapterViewModel;
                    Modifier modifier = (Modifier) viewModel;
                    ((SelectGenderFragment) view)
                            .genderOption((SelectGenderFragment.Gender) deviceInfo, state, modifier, composer, $changed);
                    return unit;
                }
            // Value picker: two MutableStates come from the view and deviceInfo slots, followed by
            // a text style and an Integer that may be null, since a cast to Integer accepts null.
            case 9:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MutableState state = (MutableState) deviceInfo;
                    TextStyle style = (TextStyle) adapterViewModel;
                    Integer integer = (Integer) viewModel;
                    ValuePickers.valuePicker((MutableState) view, state, style, integer, composer, $changed);
                    return unit;
                }
            // Sleep-schedule content: two MutableStates come from the deviceInfo and adapter slots
            // and a one-argument callback from the viewModel slot.
            case 10:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((ReviewSleepScheduleFragment) view).sleepScheduleContent((MutableState) deviceInfo,
                            (MutableState) adapterViewModel, (Function1) viewModel, composer, $changed);
                    return unit;
                }
            // Generic section: the view slot holds the section content, the deviceInfo slot the
            // Modifier, and the adapter and viewModel slots the style and the inner composable.
            case 11:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SectionStyle style = (SectionStyle) adapterViewModel;
                    Function2 content = (Function2) viewModel;
                    SectionViews.section((SectionContent) view, (Modifier) deviceInfo, style, content, composer, $changed);
                    return unit;
                }
            // Dive-number editor: a MutableState, a String from the adapter slot and a second
            // MutableState from the viewModel slot.
            case 12:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((EditDiveNumberFragment) view).diveNumberContent((MutableState) deviceInfo,
                            (String) adapterViewModel, (MutableState) viewModel, composer, $changed);
                    return unit;
                }
            // Static review sort menu: the List of options is in the view slot, the current sort
            // order in deviceInfo, and then a modifier and a selection callback.
            case 13:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ReviewDropdownMenuKt.reviewDropdownMenu((List) view,
                            (ExploreSearchReviewFragment.ReviewSortOrder) deviceInfo, (Modifier) adapterViewModel,
                            (Function1) viewModel, composer, $changed);
                    return unit;
                }
            // Review list item: the review data, a Long from the adapter slot and a click callback
            // from the viewModel slot.
            case 14:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((ExploreSearchReviewFragment) view).reviewItem((ReviewData) deviceInfo, (Long) adapterViewModel,
                            (Function0) viewModel, composer, $changed);
                    return unit;
                }
            // What's-new content: a List of entries, a dismiss callback and a MutableState.
            case 15:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 onDismiss = (Function0) adapterViewModel;
                    MutableState state = (MutableState) viewModel;
                    ((WhatsNewFragment) view).whatsNewContent((List) deviceInfo, onDismiss, state, composer, $changed);
                    return unit;
                }
            // Static day chip: the modifier is in the view slot, the DayOfWeek in deviceInfo, the
            // appearance in the adapter slot and the selection callback in the viewModel slot.
            case 16:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SelectedAppearance appearance = (SelectedAppearance) adapterViewModel;
                    Function1 onSelect = (Function1) viewModel;
                    DayChips.dayChip((Modifier) view, (DayOfWeek) deviceInfo, appearance, onSelect, composer, $changed);
                    return unit;
                }
            // Static labeled text field: the label String is in the view slot and the style in
            // deviceInfo, followed by the field state and a change callback.
            case 17:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MutableState state = (MutableState) adapterViewModel;
                    Function1 onChange = (Function1) viewModel;
                    CommonUtils.labeledTextField((String) view, (TextStyle) deviceInfo, state, onChange, composer,
                            $changed);
                    return unit;
                }
            // Certification selection content: a MutableState, the current CertificationSelection
            // and a callback.
            case 18:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int stable = SelectCertsActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((SelectCertsActivity) view).certsContent((MutableState) deviceInfo,
                            (CertificationSelection) adapterViewModel, (Function0) viewModel, composer, $changed);
                    return unit;
                }
            // One interval row: two Strings come from the deviceInfo and adapter slots, and the
            // modifier from the viewModel slot.
            case 19:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = EditIntervalsActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String text = (String) adapterViewModel;
                    Modifier modifier = (Modifier) viewModel;
                    ((EditIntervalsActivity) view).intervalRow((String) deviceInfo, text, modifier, composer, $changed);
                    return unit;
                }
            // Interval list content: three MutableStates, read from the deviceInfo, adapter and
            // viewModel slots in that order.
            case 20:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = EditIntervalsActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MutableState state = (MutableState) adapterViewModel;
                    MutableState state1 = (MutableState) viewModel;
                    ((EditIntervalsActivity) view)
                            .intervalsContent((MutableState) deviceInfo, state, state1, composer, $changed);
                    return unit;
                }
            // Interval sheet: this target takes its arguments in a different order, with flags and
            // composer first and the List from the deviceInfo slot last.
            case 21:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EditPoolApneaIntervalSheet sheet = (EditPoolApneaIntervalSheet) view;
                    List list = (List) deviceInfo;
                    sheet.intervalSheetContent($changed, composer, (MutableState) adapterViewModel,
                            (Function1) viewModel, list);
                    return unit;
                }
            // Pool size editor: three MutableStates, read in the same slot order as case 20.
            case 22:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = PoolSizeLengthEditorActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MutableState state = (MutableState) adapterViewModel;
                    MutableState state1 = (MutableState) viewModel;
                    ((PoolSizeLengthEditorActivity) view)
                            .poolSizeContent((MutableState) deviceInfo, state, state1, composer, $changed);
                    return unit;
                }
            // Server URL editor: two Strings from the deviceInfo and adapter slots and a change
            // callback from the viewModel slot.
            case 23:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int stable = CustomServerUrlActivity.$stable;
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String text = (String) deviceInfo;
                    String text1 = (String) adapterViewModel;
                    Function1 onChange = (Function1) viewModel;
                    ((CustomServerUrlActivity) view).serverUrlContent(text, text1, onChange, composer, $changed);
                    return unit;
                }
            // Static indicator row: two Strings from the view and deviceInfo slots and two
            // composable lambdas for the row's slots.
            case 24:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ComposableLambda lambda = (ComposableLambda) adapterViewModel;
                    ComposableLambda lambda1 = (ComposableLambda) viewModel;
                    LightIndicatorViews.indicatorRow((String) view, (String) deviceInfo, lambda, lambda1, composer,
                            $changed);
                    return unit;
                }
            // Static media thumbnail: a modifier, the ImageMedia, a one-argument callback and a
            // no-argument callback.
            case 25:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GalleryView.mediaThumbnail((Modifier) view, (ImageMedia) deviceInfo, (Function1) adapterViewModel,
                            (Function0) viewModel, composer, $changed);
                    return unit;
                }
            // Static gallery carousel: a String, a List of media, the media callbacks and a
            // no-argument callback.
            case 26:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GalleryCarouselViewKt.galleryCarousel((String) view, (List) deviceInfo,
                            (MediaCallbacks) adapterViewModel, (Function0) viewModel, composer, $changed);
                    return unit;
                }
            // Passcode input screen: the view model is in the view slot, then two no-argument
            // callbacks and a one-argument callback.
            case 27:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DevicePasscodeInputScreenKt.devicePasscodeInputScreen((DevicePasscodeViewModel) view,
                            (Function0) deviceInfo, (Function0) adapterViewModel, (Function1) viewModel, composer,
                            $changed);
                    return unit;
                }
            // Passcode screen: the view model is in the view slot and the NavHostController in
            // deviceInfo, followed by a no-argument and a one-argument callback.
            case 28:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DevicePasscodeScreenKt.devicePasscodeScreen((DevicePasscodeViewModel) view,
                            (NavHostController) deviceInfo, (Function0) adapterViewModel, (Function1) viewModel,
                            composer, $changed);
                    return unit;
                }
            // Reached for any classId outside 0 to 28: the passcode scaffold takes a title String,
            // an ImageVector, a three-argument actions function and a composable lambda.
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function3 actions = (Function3) adapterViewModel;
                    ComposableLambda lambda = (ComposableLambda) viewModel;
                    DevicePasscodeScreenKt.passcodeScaffold((String) view, (ImageVector) deviceInfo, actions, lambda,
                            composer, $changed);
                    return unit;
                }
        }
    }
}
