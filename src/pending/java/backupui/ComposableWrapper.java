/*
 * Re-invokes one of many unrelated composable functions when Compose restarts a scope, picking the
 * target by kind and reusing the saved changed flags. The stored object is the receiver for member
 * composables or the first argument for top-level ones, and each kind casts it to the type it
 * expects. Most kinds pass i | 1 through updateChangedFlags. Kinds 8 and 16 instead forward the
 * raw saved flags and the incoming integer to a helper and return that helper's result.
 */
package backupui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import app.badges.BadgeDetailsActivityKt;
import app.ui.pager.RangeControlKt;

import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection;
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment;
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment;
import com.garmin.android.apps.dive.ui.home.DetailsCardDataBricksKt;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.IntervalTableFragment;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixDataBricksKt;
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity;
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity;
import com.garmin.android.apps.dive.ui.more.developer.BadgeOverridesActivity;
import com.garmin.android.apps.dive.ui.more.developer.DevUiSandboxActivity;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.ManualEntryQrCodeActivity;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusViewKt;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment;
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment;
import com.garmin.android.instantinput.InstantInputActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableWrapper implements Function2 {
    /**
     * Chooses the target composable. It must match the runtime type of this$0, or the cast in
     * invoke throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver or sole data argument of the target composable, typed as Object so one class can
     * serve every kind.
     */
    public final Object this$0;
    /**
     * Changed flags saved from the original call. Most kinds set the lowest bit with i | 1 before
     * passing them on.
     */
    public final int $$changed;

    public ComposableWrapper(Object obj, int i, int i2) {
        this.kind = i2;
        this.this$0 = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is the result for every kind except 8 and 16.
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.this$0;
        int i = this.$$changed;
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        // The second argument is cast to Integer, not Number, so any other boxed type fails here
        // for every kind. A null would fail when a case unboxes it.
        Integer num = (Integer) obj2;
        switch (i2) {
            case 0:
                // The unboxed value is discarded; only kinds 8 and 16 use it.
                num.intValue();
                // Example: saved flags 4 give 4 | 1 = 5 before updateChangedFlags processes them.
                int i3 = DeviceBackupListActivity.overflowMenuId;
                ((DeviceBackupListActivity) obj3).EmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                num.intValue();
                // Kinds 1, 4, 5 and 14 all call a method named RenderContent but on different
                // classes, so the cast decides which one runs.
                int i4 = TextResponsesRootSelectionActivity.menuId;
                ((TextResponsesRootSelectionActivity) obj3).RenderContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                num.intValue();
                // Here the stored object is the argument rather than the receiver, as it is in
                // kinds 6, 8, 10, 12, 16 and 19.
                BadgeDetailsActivityKt.BadgedEarnedText((AnnotatedString) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                num.intValue();
                int i5 = ManualEntryQrCodeActivity.saveMenuId;
                ((ManualEntryQrCodeActivity) obj3).ManualEntryView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 4:
                num.intValue();
                ((EditDiveNumberFragment) obj3).RenderContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 5:
                num.intValue();
                ((ReportElementFragment) obj3).RenderContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 6:
                num.intValue();
                TsbCalibrationStatusViewKt.TsbCalibrationStatusView((TsbCalibrationStatusFragment.Status) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 7:
                num.intValue();
                List reviewErrorStringIds = EditReviewBottomSheetFragment.reviewErrorStringIds;
                ((EditReviewBottomSheetFragment) obj3).ReviewContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 8:
                // Returns whatever DialogHostKt.b returns. The saved flags and the incoming
                // integer are passed unchanged instead of through updateChangedFlags.
                return DialogHostKt.b((DialogNavigator) obj3, i, composer, num.intValue());
            case 9:
                num.intValue();
                ((TSBShallowWaterHelpFragment) obj3).TroubleshootingImage(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 10:
                num.intValue();
                DetailsCardDataBricksKt.chartIcon((RowScope) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 11:
                num.intValue();
                ((IntervalTableFragment) obj3).FooterContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 12:
                num.intValue();
                MiniFenveTixDataBricksKt.MiniFenveTixDataBricks((ApneaDive) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 13:
                num.intValue();
                int i6 = BadgeOverridesActivity.DEFAULT_INDEX;
                ((BadgeOverridesActivity) obj3).RenderBadgeOverrides(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 14:
                num.intValue();
                int i7 = DevUiSandboxActivity.menuId;
                ((DevUiSandboxActivity) obj3).RenderContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 15:
                num.intValue();
                ((TsbNoSignalHelpFragment) obj3).NoSignalHelpView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 16:
                // Like kind 8, this forwards the raw saved flags and incoming integer and returns
                // the helper's result rather than Unit.
                return InstantInputActivity.Preview((InstantInputActivity) obj3, i, composer, num.intValue());
            case 17:
                num.intValue();
                ((AssociatedGearListFragment) obj3).EmptyStateView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 18:
                num.intValue();
                int i8 = LocationPointActivity.optionMenuId;
                ((LocationPointActivity) obj3).InLineLatLongEdit(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 19:
                num.intValue();
                RangeControlKt.arrowButton((RangeControlNavDirection) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            // Any kind not listed, including values above 19, falls through to
            // FenveTixStatsActivity.Content, so a new kind needs its own case before this one.
            default:
                num.intValue();
                // The stored object must be a FenveTixStatsActivity here, so a kind that reaches
                // this branch with another object type throws ClassCastException.
                int i9 = FenveTixStatsActivity.DEFAULT_STATS_INDEX;
                ((FenveTixStatsActivity) obj3).Content(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
