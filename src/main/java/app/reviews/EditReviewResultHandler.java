/*
 * Handles the response to a review mutation for an EditReviewViewModel, chosen by kind: 0 for an
 * edit of the initial review, any other value for a newly added review. Each branch builds a
 * ThinReviewData from the view model's current star rating and text plus the captured items, and
 * writes an Edit or Add record to the site cache under the view model's site name. It then calls
 * publishResult with the review taken from the response or null, the errors, the exception, and a
 * flag that is false for an edit and true for an add.
 */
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

public final class EditReviewResultHandler implements Function1 {
    public final int kind;
    public final EditReviewViewModel viewModel;
    public final List items;

    public EditReviewResultHandler(EditReviewViewModel viewModel, List items, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke(Object apolloResult) {
        int kind = this.kind;
        WrappedApolloResult wrappedApolloResult = (WrappedApolloResult) apolloResult;
        switch (kind) {
            case 0:
                // updated an existing review
                EditReviewViewModel editReviewViewModel = this.viewModel;
                String siteName = editReviewViewModel.siteName;
                EditReviewViewModel.ThinReviewData oldData = editReviewViewModel.initialReview;
                // The edit keeps the initial review's id and swaps in only the current rating,
                // text and items. The cache is updated before the response is looked at, so this
                // happens even when data is null or the call failed.
                EditReviewViewModel.ThinReviewData newData = new EditReviewViewModel.ThinReviewData(oldData.getReviewId(), editReviewViewModel.getStarRating2(), editReviewViewModel.getReviewText2().getText(), this.items);
                ReviewUtil.updateSiteCache(siteName, new Edit(oldData, newData));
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
                EditReviewViewModel.publishResult(editReviewViewModel, pOIReview, wrappedApolloResult.getErrors(), wrappedApolloResult.getException(), false);
                return Unit.INSTANCE;
            default:
                // added a new review; -1 when no id came back
                POIReview addedReview = null;
                // Unlike the edit branch, the response is read first, because the new review's id
                // is needed for the cache record; casting a null data value yields null, which the
                // check below handles.
                AddReviewToPelsaLinData addReviewToPelsaLinData = (AddReviewToPelsaLinData) wrappedApolloResult.getData();
                if (addReviewToPelsaLinData != null) {
                    ReviewItem reviewItem = addReviewToPelsaLinData.addReviewToPelsaLin;
                    if (reviewItem != null) {
                        ReviewFragments2 reviewFragments2 = reviewItem.fragments;
                        if (reviewFragments2 != null) {
                            addedReview = reviewFragments2.pOIReview;
                        }
                    }
                }
                EditReviewViewModel addViewModel = this.viewModel;
                String addSiteName = addViewModel.siteName;
                Long reviewId = addedReview != null ? addedReview.reviewId : null;
                // Example: a returned review with reviewId 42 gives a record with id 42, while a
                // missing data, review item, fragment or id gives -1 and the Add record is still
                // written.
                EditReviewViewModel.ThinReviewData addedData = new EditReviewViewModel.ThinReviewData(reviewId != null ? reviewId.longValue() : -1L, addViewModel.getStarRating2(), addViewModel.getReviewText2().getText(), this.items);
                ReviewUtil.updateSiteCache(addSiteName, new Add(addedData));
                EditReviewViewModel.publishResult(addViewModel, addedReview, wrappedApolloResult.getErrors(), wrappedApolloResult.getException(), true);
                return Unit.INSTANCE;
        }
    }
}
