/*
 * Fetches a player's reviews one page at a time. buildQuery turns a page number, together with the
 * fixed id, page size and sort order, into an Apollo PlayerProfileReviewsQuery. parseData turns
 * the returned profile data into ReviewData items. The three constructor values never change, so
 * successive queries differ only in the page number.
 */
package app.dive.reviews;

import app.reviews.ReviewMapper;

import app.dive.helpers.POIReview;

import repository.QueryRepository;

import app.adapters.MediaContent2;
import app.adapters.PlayerProfile;
import app.adapters.PlayerProfileData;
import app.adapters.PlayerProfileReviewsQuery;
import app.adapters.Reviews;

import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;

import explore.drawer.compose.GraphReviewOrder;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

import java.util.ArrayList;
import java.util.List;

public final class ReviewPagingSource extends QueryRepository<PlayerProfileData, ReviewData> {

    public final long diveId;
    /**
     * Supplies both the reverse flag and the sort method that are sent with every query.
     */
    public final GraphReviewOrder filter;
    public final int pageSize;

    public ReviewPagingSource(long diveId, GraphReviewOrder filter, int pageSize) {
        this.diveId = diveId;
        this.filter = filter;
        this.pageSize = pageSize;
    }

    @Override
    public final List<ReviewData> parseData(PlayerProfileData data) {
        List list;
        PlayerProfileData playerData = data;
        // A null at any step along data, playerProfile, reviews or content falls through to an
        // empty list instead of failing.
        if (playerData != null) {
            PlayerProfile profile = playerData.playerProfile;
            if (profile != null) {
                Reviews reviews = profile.reviews;
                if (reviews != null) {
                    List content = reviews.content;
                    if (content != null) {
                        ArrayList reviewList = new ArrayList();
                        list = reviewList;
                        // Items without a POIReview fragment, or whose mapping returns null, are
                        // skipped, so the list can be shorter than the page: 10 items with 2
                        // lacking the fragment give 8 reviews.
                        for (MediaContent2 item : (Iterable<MediaContent2>)content) {
                            POIReview poiReview = item.fragments.pOIReview;
                            ReviewData reviewData = null;

                            if (poiReview != null) {
                                reviewData = ReviewMapper.INSTANCE.toReviewData(poiReview);
                            }
                            if (reviewData != null) {
                                reviewList.add(reviewData);
                            }
                        }
                        return list;
                    }
                }
            }
        }
        list = kotlin.collections.CollectionsKt.emptyList();
        return list;
    }

    @Override
    public final Query<?, PlayerProfileData, ?> buildQuery(int page) {
        String queryDocument = PlayerProfileReviewsQuery.QUERY_DOCUMENT;
        Long valueOf = Long.valueOf(diveId);
        // Page and page size are ints boxed here, so both arguments always carry a value.
        Input of = com.apollographql.apollo.api.Input.optional(page);
        Input of2 = com.apollographql.apollo.api.Input.optional(pageSize);
        GraphReviewOrder graphReviewOrder = filter;
        Input of3 = com.apollographql.apollo.api.Input.optional(graphReviewOrder.getReverse());
        Input of4 = com.apollographql.apollo.api.Input.optional(graphReviewOrder.getReviewSortMethod());
        // Arguments are positional: the id, the page, the page size, the reverse flag and the sort
        // method, in that order.
        return new PlayerProfileReviewsQuery(valueOf, of, of2, of3, of4);
    }

}
