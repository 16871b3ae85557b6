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

import lambdas.StateLambda;

/**
 * Image picker row for the review screen. It is wired to the view model, a result launcher for
 * adding images, and a state holder for touches.
 */
public final class ReviewImagePicker extends ImagePickerItem {
    public static final int defaultIndex = 0;
    public final ManagedActivityResultLauncher launcher;
    public final EditReviewViewModel model;
    public final MutableState state;

    @Override
    public final boolean isUnlimited() {
        // Always false, so the picker counts as limited.
        return false;
    }

    public ReviewImagePicker(EditReviewViewModel editReviewViewModel, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, AppCompatActivity appCompatActivity) {
        super(new ImagePickerRow(appCompatActivity, null, 6));
        this.model = editReviewViewModel;
        this.launcher = managedActivityResultLauncher;
        this.state = mutableState;
    }

    @Override
    public final Function0 getOnAdd() {
        final EditReviewViewModel editReviewViewModel = this.model;
        // Adding goes through the result launcher together with the view model.
        return new ActionDispatcher(2, this.launcher, editReviewViewModel);
    }

    @Override
    public final Function2 getTouchHandler() {
        // Touch events are passed to the shared state holder.
        return new StateLambda(this.state, 7);
    }

    @Override
    public final Function0 getOnIdle() {
        return new ServiceFactory(3);
    }

    @Override
    public final List getItems() {
        EditReviewViewModel editReviewViewModel = this.model;
        List list = editReviewViewModel.getImagePickerState().images;
        // Images from the picker state come first, then the view model's items. When both are null
        // an empty list is returned, so callers never get null.
        if (list == null && (list = editReviewViewModel.getItems()) == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
