/*
 * Provides two no-argument actions for the edit-review sheet, chosen by id. With id 0 it reads the
 * fragment's argument bundle and builds an EditReviewViewModelFactory. The dive site id and name
 * must be present. The star count and original review are optional. Any other id dismisses the
 * sheet and returns Unit.
 */
package app.reviews;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModelFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditReviewSheetAction implements Function0 {
    public final int id;
    public final EditReviewBottomSheetFragment fragment;

    public EditReviewSheetAction(EditReviewBottomSheetFragment editReviewBottomSheetFragment, int i) {
        this.id = i;
        this.fragment = editReviewBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List unused;
        Bundle arguments;
        List unused2;
        switch (this.id) {
            case 0:
                EditReviewBottomSheetFragment editReviewBottomSheetFragment = this.fragment;
                unused = EditReviewBottomSheetFragment.reviewErrorStringIds;
                // getArguments may return null; every read fetches the bundle again and treats a
                // null bundle like a missing key.
                BaseBundle uuidArguments = editReviewBottomSheetFragment.getArguments();
                // The site id is checked before the name, so when both are missing the site error
                // is the one thrown.
                String string = uuidArguments != null ? uuidArguments.getString("pelsaLinUUIDKey") : null;
                if (string != null) {
                    BaseBundle nameArguments = editReviewBottomSheetFragment.getArguments();
                    String string2 = nameArguments != null ? nameArguments.getString("pelsaLinNameKey") : null;
                    if (string2 != null) {
                        BaseBundle starsArguments = editReviewBottomSheetFragment.getArguments();
                        // getInt falls back to -1 when the key is absent, which the view model
                        // treats as no rating. The value is null only when the bundle itself is
                        // null.
                        Integer stars = starsArguments != null ? Integer.valueOf(starsArguments.getInt("starsKey", -1)) : null;
                        arguments = editReviewBottomSheetFragment.getArguments();
                        // BundleCompat reads the parcelable with the given class. A missing entry
                        // yields null, and that null goes on to the factory.
                        EditReviewViewModel.ThinReviewData originalReview = arguments != null
                                ? BundleCompat.getParcelable(arguments, "originalReviewKey", EditReviewViewModel.ThinReviewData.class)
                                : null;
                        // The factory takes its arguments in this order: stars, site id, original
                        // review, site name.
                        return new EditReviewViewModelFactory(stars, string, originalReview, string2);
                    }
                    throw new IllegalStateException("Need dive site name for edit review page");
                }
                throw new IllegalStateException("Need a dive site to submit a review");
            default:
                EditReviewBottomSheetFragment editReviewBottomSheetFragment3 = this.fragment;
                unused2 = EditReviewBottomSheetFragment.reviewErrorStringIds;
                // Closing the sheet is this branch's only effect.
                editReviewBottomSheetFragment3.dismiss();
                return Unit.INSTANCE;
        }
    }
}
