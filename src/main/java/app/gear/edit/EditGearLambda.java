/*
 * Runs one of two no-argument actions on an edit-gear activity, chosen by the stored int: 0
 * discards edits, finishes the activity and returns Unit, while any other value returns the
 * activity-scoped EditGearViewModel from a ViewModelProvider.
 */
package app.gear.edit;

import androidx.lifecycle.ViewModelProvider;

import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity;
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel;

public final class EditGearLambda implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final EditGearActivity activity;

    public EditGearLambda(EditGearActivity editGearActivity, int i) {
        this.classId = i;
        this.activity = editGearActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.activity.discardEditsAndFinish();
                return kotlin.Unit.INSTANCE;
            default:
                return new ViewModelProvider(this.activity).get(EditGearViewModel.class);
        }
    }
}
