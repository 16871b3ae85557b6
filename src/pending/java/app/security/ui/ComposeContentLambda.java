/*
 * One restart callback for nine different composable calls, each needing up to three objects, a
 * boolean and a changed mask. Constructors store the objects in first, second and third, whose
 * meaning depends on kind, and either fix kind themselves or take it as a final argument. invoke
 * casts the three fields back to the types its branch expects and calls the target with the given
 * composer and the stored mask with bit 0 set. A kind paired with values of other types therefore
 * fails with ClassCastException.
 */
package app.security.ui;

import app.devicesetup.tsb.ActivityLambda3;
import app.devicesetup.tsb.TsbPasswordEntryKt;
import app.dive.util.DiveUtils;
import app.tsb.TsbConnectionStatus;
import app.ui.components.ListRows;
import app.support.SharedHelpers;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO;
import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity;

import app.dive.util3.ServerResponse;

import tsb.TsbSessionMonitor;
import tsb.TsbStatusState;

import theme.ChipStyle;
import theme2.GdsColors;

import java.util.List;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() recomposes.
    public final int kind;
    /**
     * Generic slots; which argument each one holds is fixed per kind by the constructor that
     * filled it.
     */
    public final Object second;
    public final Object first;
    public final boolean flag;
    public final Object third;
    public final int changed;

    /**
     * Kind 2, ListRows.metaText: the receiver goes in second, the label in first and the trailing
     * string in third.
     */
    public ComposeContentLambda(ListRows listRows, String str, boolean z, String str2, int i) {
        this.kind = 2;
        this.second = listRows;
        this.first = str;
        this.flag = z;
        this.third = str2;
        this.changed = i;
    }

    /**
     * Kind 3, DoublePasswordEntry: the view model goes to second, the view to third and the string
     * to first.
     */
    public ComposeContentLambda(ActivityLambda3 viewModel, boolean z, View view, String str, int i) {
        this.kind = 3;
        this.second = viewModel;
        this.flag = z;
        this.third = view;
        this.first = str;
        this.changed = i;
    }

    /**
     * Kind comes from the caller. invoke treats first as the receiver activity only in the kind 1
     * and kind 7 branches, reading second and third as that branch's backup and device values or
     * status values.
     */
    public ComposeContentLambda(BaseActivity activity, Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.first = activity;
        this.second = obj;
        this.third = obj2;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Kind 5: the fragment is the receiver in second, with the server response in third and the
     * string in first.
     */
    public ComposeContentLambda(WifiConnectionTestFragment fragment, ServerResponse serverResponse, String str, boolean z, int i) {
        this.kind = 5;
        this.second = fragment;
        this.third = serverResponse;
        this.first = str;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Kind 6: fragment in first, list in second, action in third.
     */
    public ComposeContentLambda(TsbMessagingWizardFlowFragment fragment, List list, boolean z, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 6;
        // The local is unused; reading the static field only makes sure TsbSessionMonitor is
        // initialized.
        TsbSessionMonitor tsbSessionMonitor = TsbSessionMonitor.instance;
        this.first = fragment;
        this.second = list;
        this.flag = z;
        this.third = action;
        this.changed = i;
    }

    /**
     * Kind 0, tertiaryButton: text in first, modifier in second, click action in third.
     */
    public ComposeContentLambda(String str, Modifier modifier, boolean z, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 0;
        this.first = str;
        this.second = modifier;
        this.flag = z;
        this.third = action;
        this.changed = i;
    }

    /**
     * Kind comes from the caller. invoke reads first and second as ChipStyle for kind 4 and as
     * GdsColors for the default branch, with the content lambda in third.
     */
    public ComposeContentLambda(boolean z, Object obj, Object obj2, ComposableLambda lambda, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.third = lambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied into locals once; each branch casts them to its own types.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj5 = this.first;
        Object obj3 = this.third;
        Object obj4 = this.second;
        int i2 = this.changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ButtonsKt.tertiaryButton((String) obj5, (Modifier) obj4, this.flag, (kotlin.jvm.functions.Function0) obj3, composer, iUpdateChangedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Static read whose value is unused.
                int i4 = DeviceBackupDetailsActivity.$stable;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ((DeviceBackupDetailsActivity) obj5).backupDetailsView((UserDeviceBackupDTO) obj4, (DeviceRecord) obj3, this.flag, composer2, iUpdateChangedFlags2);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                boolean z = this.flag;
                String str = (String) obj3;
                ((ListRows) obj4).metaText((String) obj5, z, str, composer3, iUpdateChangedFlags3);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                String str2 = (String) obj5;
                boolean z2 = this.flag;
                TsbPasswordEntryKt.DoublePasswordEntry((ActivityLambda3) obj4, z2, (View) obj3, str2, composer4, iUpdateChangedFlags4);
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                boolean z3 = this.flag;
                // The boolean comes first here, ahead of the two styles and the content lambda.
                DiveUtils.applyDefaultTheme(z3, (ChipStyle) obj5, (ChipStyle) obj4, (ComposableLambda) obj3, composer5, iUpdateChangedFlags5);
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                String str3 = (String) obj5;
                boolean z4 = this.flag;
                ((WifiConnectionTestFragment) obj4).previewableContent((ServerResponse) obj3, str3, z4, composer6, iUpdateChangedFlags6);
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                TsbSessionMonitor tsbSessionMonitor = TsbSessionMonitor.instance;
                boolean z5 = this.flag;
                ((TsbMessagingWizardFlowFragment) obj5).modalSheetContent((List) obj4, z5, (kotlin.jvm.functions.Function0) obj3, composer7, iUpdateChangedFlags7);
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Static read whose value is unused, as in kind 1.
                int i5 = S1ConnectionStatusActivity.$stable;
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                boolean z6 = this.flag;
                ((S1ConnectionStatusActivity) obj5).pageContents((TsbConnectionStatus) obj4, (TsbStatusState) obj3, z6, composer8, iUpdateChangedFlags8);
                return unit;
            // Reached by kind 8 and by any other unlisted value.
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                GdsColors gdsColors = (GdsColors) obj4;
                boolean z7 = this.flag;
                SharedHelpers.applyThemeColors(z7, (GdsColors) obj5, gdsColors, (ComposableLambda) obj3, composer9, iUpdateChangedFlags9);
                return unit;
        }
    }
}
