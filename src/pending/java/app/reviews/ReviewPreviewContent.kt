/*
 * Renders reviewView with one fixed sample review and a no-op repository, so the layout can be
 * shown without live data.
 */
package app.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dive.helpers.ReviewPlayerProfile
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import org.joda.time.DateTime

@Composable
fun ReviewPreviewContent() {
    // The review date is the current time minus 700 days, so its shown age depends on when this
    // runs. The repeated text fills several lines.
    val review = ReviewData(
        1L,
        "367f6526-0033-45d6-a1b2-584f132a5b5e",
        ReviewPlayerProfile(null, "PlayerProfile", null, null),
        5,
        5,
        false,
        5,
        "Turtles and light are amazing combinations. Turtles and light are amazing combinations. Turtles and light are amazing combinations. Turtles and light are amazing combinations. Turtles and light are amazing combinations.",
        CompDateTime(DateTime.now().minusDays(700)),
        null,
        "Beaver Lake",
        null,
        null,
        null,
        true,
        12800,
        null
    )

    // Every callback here is an empty lambda, so interactions in this view have no effect.
    reviewView(
        Modifier,
        review,
        NoOpReviewRepository(),
        "Review Preview 2",
        {},
        null,
        { _, _, _ -> },
        {},
        {}
    )

}
