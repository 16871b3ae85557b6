package app.reviews;

import app.dive.helpers.POIReview;

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult;
import com.garmin.android.apps.dive.ui.explore.reviews.Add;
import com.garmin.android.apps.dive.ui.explore.reviews.Edit;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewUtil;

import java.util.List;

import app.adapters.AddReviewToPelsaLinData;
import app.adapters.PoiReviewFragmentsNonNull;
import app.adapters.ReviewFragments2;
import app.adapters.ReviewItem;
import app.adapters.UpdatePelsaLinReview;
import app.adapters.UpdatePelsaLinReviewData;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Handles the result of a review mutation. Kind 0 handles an edit of an existing review and any
 * other kind handles an add. Both update the site cache before publishing.
 */
public final class EditReviewResultHandler implements Function1 {
    public final int kind;
    public final EditReviewViewModel viewModel;
    public final List items;

    public EditReviewResultHandler(EditReviewViewModel editReviewViewModel, List list, int i) {
        kind = i;
        viewModel = editReviewViewModel;
        items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        WrappedApolloResult wrappedApolloResult = (WrappedApolloResult) obj;
        switch (kind) {
            case 0:
                // updated an existing review
                EditReviewViewModel editReviewViewModel = this.viewModel;
                String str = editReviewViewModel.siteName;
                EditReviewViewModel.ThinReviewData thinReviewData = editReviewViewModel.initialReview;
                // The new data keeps the original review id and takes the current rating, text and
                // items. The cache entry pairs the old and new data.
                EditReviewViewModel.ThinReviewData thinReviewData2 = new EditReviewViewModel.ThinReviewData(thinReviewData.getReviewId(), editReviewViewModel.getStarRating2(), editReviewViewModel.getReviewText2().getText(), this.items);
                // The cache is updated from local input before the response is read, so it changes
                // even when the call returned errors or an exception.
                ReviewUtil.updateSiteCache(str, new Edit(thinReviewData, thinReviewData2));
                POIReview pOIReview = null;
                // A null at any level of data, updatePelsaLinReview or fragments leaves the review
                // null. Errors and the exception are still passed on.
                Object data = wrappedApolloResult.getData();
                if (data != null) {
                    UpdatePelsaLinReview updatePelsaLinReview = ((UpdatePelsaLinReviewData) data).updatePelsaLinReview;
                    if (updatePelsaLinReview != null) {
                        PoiReviewFragmentsNonNull reviewFragments = updatePelsaLinReview.fragments;
                        if (reviewFragments != null) {
                            pOIReview = reviewFragments.pOIReview;
                        }
                    }
                }
                // The final false marks an edit. The add branch passes true.
                EditReviewViewModel.publishResult(editReviewViewModel, pOIReview, wrappedApolloResult.getErrors(), wrappedApolloResult.getException(), false);
                return Unit.INSTANCE;
            default:
                // added a new review; -1 when no id came back
                POIReview pOIReview2 = null;
                // Unlike the edit branch, the response is read first because the cached id comes
                // from the returned review.
                AddReviewToPelsaLinData addReviewToPelsaLinData = (AddReviewToPelsaLinData) wrappedApolloResult.getData();
                if (addReviewToPelsaLinData != null) {
                    ReviewItem reviewItem = addReviewToPelsaLinData.addReviewToPelsaLin;
                    if (reviewItem != null) {
                        ReviewFragments2 reviewFragments2 = reviewItem.fragments;
                        if (reviewFragments2 != null) {
                            pOIReview2 = reviewFragments2.pOIReview;
                        }
                    }
                }
                EditReviewViewModel editReviewViewModel2 = this.viewModel;
                String str2 = editReviewViewModel2.siteName;
                Long l = pOIReview2 != null ? pOIReview2.reviewId : null;
                EditReviewViewModel.ThinReviewData thinReviewData3 = new EditReviewViewModel.ThinReviewData(l != null ? l.longValue() : -1L, editReviewViewModel2.getStarRating2(), editReviewViewModel2.getReviewText2().getText(), this.items);
                // The cache entry is added even when no review came back, in which case its id is
                // -1.
                ReviewUtil.updateSiteCache(str2, new Add(thinReviewData3));
                EditReviewViewModel.publishResult(editReviewViewModel2, pOIReview2, wrappedApolloResult.getErrors(), wrappedApolloResult.getException(), true);
                return Unit.INSTANCE;
        }
    }
}
