/*
 * Handles three composable restarts with one Function2 class. Each constructor fixes the id and
 * stores its caller-specific objects in the Object-typed owner and entry fields. On invoke, the id
 * chooses the call and the casts that restore those fields. In every branch the incoming changed
 * value is ignored, and the stored flags are passed on with bit 0 set.
 */
package app.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO;
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredComposeLambda implements Function2 {
    public final int id;
    public final int changed;
    /**
     * Holds a Function0 when id is 0, a UserDeviceBackupDTO when id is 1, and a Function1 when id
     * is 2. The casts in invoke depend on this pairing, so a constructor and its branch must
     * change together.
     */
    public final Object entry;
    public final boolean isActivityClosing;
    public final boolean isNightModeSettingOn;
    /**
     * Holds the view model when id is 0, the backup fragment when id is 1, and the intervals
     * activity when id is 2.
     */
    public final Object owner;

    /**
     * Sets id 1 for the backup entry call.
     */
    public DeferredComposeLambda(DeviceBackUpFragment deviceBackUpFragment, UserDeviceBackupDTO userDeviceBackupDTO, boolean isActivityClosing, boolean isNightModeSettingOn, int changed) {
        this.id = 1;
        this.owner = deviceBackUpFragment;
        this.entry = userDeviceBackupDTO;
        this.isActivityClosing = isActivityClosing;
        this.isNightModeSettingOn = isNightModeSettingOn;
        this.changed = changed;
    }

    /**
     * Sets id 2 for the intervals content; the callback is stored in entry.
     */
    public DeferredComposeLambda(EditIntervalsActivity editIntervalsActivity, boolean isActivityClosing, boolean isNightModeSettingOn, kotlin.jvm.functions.Function1 callback, int changed) {
        this.id = 2;
        this.owner = editIntervalsActivity;
        this.isActivityClosing = isActivityClosing;
        this.isNightModeSettingOn = isNightModeSettingOn;
        this.entry = callback;
        this.changed = changed;
    }

    /**
     * Sets id 0 for the edit-review view; the Function0 is stored in entry.
     */
    public DeferredComposeLambda(boolean isActivityClosing, EditReviewViewModel editReviewViewModel, boolean isNightModeSettingOn, Function0 function0, int changed) {
        this.id = 0;
        this.isActivityClosing = isActivityClosing;
        this.owner = editReviewViewModel;
        this.isNightModeSettingOn = isNightModeSettingOn;
        this.entry = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The two booleans reach editReviewView in constructor order: isActivityClosing
                // first, then isNightModeSettingOn.
                EditReviewViews.editReviewView(this.isActivityClosing, (EditReviewViewModel) this.owner, this.isNightModeSettingOn, (Function0) this.entry, composer, updateChangedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DeviceBackUpFragment) this.owner).BackupEntry((UserDeviceBackupDTO) this.entry, this.isActivityClosing, this.isNightModeSettingOn, composer2, updateChangedFlags2);
                break;
            // Only the id-2 constructor reaches this default branch.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability = EditIntervalsActivity.stability;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditIntervalsActivity) this.owner).IntervalsContent(this.isActivityClosing, this.isNightModeSettingOn, (kotlin.jvm.functions.Function1) this.entry, composer3, updateChangedFlags3);
                break;
        }
        // Every branch falls through to Unit.
        return Unit.INSTANCE;
    }
}
