/*
 * Reruns one ExploreSearchOverview call when Compose restarts its scope. The constructor captures
 * all twenty-two arguments plus three change masks, and invoke forwards them in the same order
 * with the current composer. Several neighbouring parameters share a type, such as title, subtitle
 * and body as Strings, or onEdit and onDelete as Function0. So a swapped argument would still
 * compile but would send values to the wrong parameter.
 */
package explore.drawer.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.carousel2.MediaCallbacks;
import app.explore.model.PelsaLin2;
import app.ui.compose.TitleSubtitleConfig;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

import java.util.List;

// Restart lambda for ExploreSearchOverview
public final class ReviewsScreenLambda implements kotlin.jvm.functions.Function2 {

    public final PelsaLin2 state;
    public final String reviewId;
    public final TitleSubtitleConfig user;
    public final String title;
    public final String subtitle;
    public final String body;
    public final boolean isOwner;
    public final LazyListState listState;
    public final List reviews;
    public final ReviewData selectedReview;
    public final List photos;
    public final MediaCallbacks menuHandler;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function1 onReport;
    public final kotlin.jvm.functions.Function1 onLike;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean hasMore;
    public final Long timestamp;
    public final kotlin.jvm.functions.Function1 onLoadMore;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onShare;
    /**
     * Compose packs a few bits per parameter into each int. Twenty-two parameters do not fit in
     * one mask, so three masks are captured and passed back in the order they were received.
     */
    public final int changedFlags;
    public final int changedFlagsHigh;
    public final int changedFlagsLow;

    public ReviewsScreenLambda(PelsaLin2 state, String reviewId, TitleSubtitleConfig user,
                               String title, String subtitle, String body, boolean isOwner,
                               LazyListState listState, List reviews,
                               ReviewData selectedReview, List photos,
                               MediaCallbacks menuHandler, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDelete,
                               kotlin.jvm.functions.Function1 onReport, kotlin.jvm.functions.Function1 onLike, kotlin.jvm.functions.Function2 content,
                               boolean hasMore, Long timestamp, kotlin.jvm.functions.Function1 onLoadMore,
                               kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onShare, int changedFlags,
                               int changedFlagsHigh, int changedFlagsLow) {
        this.state = state;
        this.reviewId = reviewId;
        this.user = user;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.isOwner = isOwner;
        this.listState = listState;
        this.reviews = reviews;
        this.selectedReview = selectedReview;
        this.photos = photos;
        this.menuHandler = menuHandler;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onReport = onReport;
        this.onLike = onLike;
        this.content = content;
        this.hasMore = hasMore;
        this.timestamp = timestamp;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
        this.changedFlagsLow = changedFlagsLow;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the first mask gets the force bit 1, which makes the overview run rather than skip.
        // The other two masks only go through updateChangedFlags so their same/different bits stay
        // valid after the restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedFlagsHigh = RecomposeScopeImplKt.updateChangedFlags(changedFlagsHigh);
        int updatedFlagsLow = RecomposeScopeImplKt.updateChangedFlags(changedFlagsLow);

        // Arguments follow the constructor order exactly, ending with the composer and the three
        // masks. Adding a parameter means updating the field list, the constructor and this call
        // together.
        ExploreSearchOverview.ExploreSearchOverview(
                state, reviewId, user, title, subtitle, body,
                isOwner, listState, reviews, selectedReview,
                photos, menuHandler, onEdit, onDelete,
                onReport, onLike, content, hasMore,
                timestamp, onLoadMore, onRetry, onShare,
                composer2, updatedFlags,
                updatedFlagsHigh, updatedFlagsLow);

        return kotlin.Unit.INSTANCE;
    }
}
