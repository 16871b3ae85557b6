/*
 * Connects the edit-review view model to an image picker row. getItems reads photos from the
 * model, getOnAdd goes through the activity-result launcher, and each touch writes a
 * ReviewMenuItem into the shared MutableState, which other code reads. The launcher and state are
 * passed in, and this class only holds them.
 */
package app.reviews;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import app.pelsalin.edit.ActionDispatcher;
import app.lifecycle2.ServiceFactory;

import com.garmin.android.apps.dive.ui.common.ImagePickerRow;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;

import pridavex.ImagePickerItem;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewImagePicker extends ImagePickerItem {
    public static final int defaultIndex = 0;
    public final ManagedActivityResultLauncher launcher;
    public final EditReviewViewModel model;
    public final MutableState state;

    /**
     * Always limited; the count given to the superclass applies.
     */
    @Override
    public final boolean isUnlimited() {
        return false;
    }

    public ReviewImagePicker(EditReviewViewModel editReviewViewModel, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, AppCompatActivity appCompatActivity) {
        // The row view is built from the activity passed in, and 10 is handed to the superclass
        // along with it.
        super(new ImagePickerRow(appCompatActivity), 10);
        this.model = editReviewViewModel;
        this.launcher = managedActivityResultLauncher;
        this.state = mutableState;
    }

    @Override
    public final Function0 getOnAdd() {
        final EditReviewViewModel editReviewViewModel = this.model;
        // Every call builds a new ActionDispatcher around the same launcher and model.
        return new ActionDispatcher(2, this.launcher, editReviewViewModel);
    }

    @Override
    public final Function2 getTouchHandler() {
        // A touch puts the tapped photo into the shared state holder. The row's first position is
        // the add button, so the photo index is one less than the position.
        final MutableState photoAction = this.state;
        return (position, isInstantAction) -> {
            // Position 3 gives photo index 2, and position 1 gives index 0. Each touch stores a
            // new object, even when the values repeat.
            photoAction.setValue(new ReviewMenuItem((Integer) position - 1, (Boolean) isInstantAction));
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public final Function0 getOnIdle() {
        return new ServiceFactory(3);
    }

    @Override
    public final List getItems() {
        EditReviewViewModel editReviewViewModel = this.model;
        // In-progress items take priority over the model's items. When both lists are null the
        // shared empty list is returned, so callers never get null.
        List list = editReviewViewModel.getImagePickerState().getProgressItems();
        if (list == null && (list = editReviewViewModel.getItems()) == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
