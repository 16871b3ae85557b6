/*
 * Calls ReviewViewKt.overflowButton with the captured review, id, callback and changed flags,
 * after ORing the flags with 1 and passing them through updateChangedFlags. Both kind branches
 * make the same call, so kind does not alter the result. The second argument is cast to Integer,
 * which throws if it is not one, and its value is otherwise ignored.
 */
package app.reviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReviewItemLambda implements Function2 {
    public final int kind;
    public final ReviewData review;
    public final Long reviewId;
    public final Function1 onAction;
    public final int changedFlags;

    public ReviewItemLambda(ReviewData reviewData, Long l, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.review = reviewData;
        this.reviewId = l;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                ReviewViewKt.overflowButton(this.review, this.reviewId, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ReviewViewKt.overflowButton(this.review, this.reviewId, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
