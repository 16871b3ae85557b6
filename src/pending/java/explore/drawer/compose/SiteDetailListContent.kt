/*
 * Builds a site's detail screen as one lazy list: an optional block of facts, a photo carousel,
 * then a reviews section. Each optional row is added only when its input is non-null, and the
 * content of the reviews part depends on showReviews and reviewsLoading. Callbacks are passed
 * through unchanged to the row composables.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.dimensionResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import explore.model.DetailedDiveSite
import app.explore.model.PelsaLin2
import app.ui.compose.TitleSubtitleConfig
import app.ui.compose.TitleSubtitleRow
import app.carousel2.Carousel
import app.carousel2.CarouselConfig
import app.carousel2.MediaCallbacks
import app.carousel2.dynamicContentDescriptionIds

/**
 * Take all optional rows as null, showReviews true, reviewsLoading false, two reviews and
 * hasMoreReviews false. The list then holds seven items: top spacer, section divider, review
 * header, current-user row, review divider and two reviews.
 */
@Composable
private fun ExploreItemLambda(
    site: PelsaLin2?,
    galleryImages: List<ImageMedia?>,
    galleryCallback: MediaCallbacks?,
    galleryClickAction: () -> Unit,
    reviewText: String?,
    onReviewClick: (ReviewData) -> Unit,
    onReviewAction: (ReviewData, Boolean) -> Unit,
    userId: Long?,
    onEditReview: (ReviewData?) -> Unit,
    onEditClick: () -> Unit,
    alternativeNames: String?,
    location: TitleSubtitleConfig?,
    coordinates: String?,
    depth: String?,
    showReviews: Boolean,
    reviewsLoading: Boolean,
    currentUserReview: ReviewData?,
    reviews: List<ReviewData>?,
    hasMoreReviews: Boolean,
    onReviewItem: (ReviewData) -> Unit,
    onSeeAllClick: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { TopSpacer() }
        // Fixed string keys keep each optional row's identity stable when earlier rows appear or
        // disappear.
        alternativeNames?.let { names ->
            item(key = "SiteAlternativeNames") {
                alternativeNamesItem(names)
            }
        }
        // The location row takes its title, icons and click handler from the config.
        location?.let { loc ->
            item(key = "SiteLocation") {
                TitleSubtitleRow(
                    titleResId = loc.titleResId,
                    subtitle = loc.subtitle,
                    iconResId = loc.iconResId,
                    endIconResId = loc.openInMapsIconResId,
                    onClick = loc.onClick
                )
            }
        }
        coordinates?.let { coords ->
            item(key = "SiteCoordinates") {
                // Unlike the location row, this row gets no click handler; the end icon and its
                // description come from resources.
                TitleSubtitleRow(
                    titleResId = R.string.site_name_coordinates,
                    subtitle = coords,
                    iconResId = R.drawable.touch_point,
                    endIconResId = R.drawable.content_copy,
                    endIconContentDescriptionResId = R.string.site_name_coordinates
                )
            }
        }
        depth?.let { depth ->
            item(key = "SiteDepth") {
                TitleSubtitleRow(
                    titleResId = R.string.characteristics_max_depth_title,
                    subtitle = depth
                )
            }
        }
        // The is check also excludes null, so site is smart-cast and site.name needs no null
        // handling below.
        if (site is DetailedDiveSite && galleryImages.isNotEmpty()) {
            item(key = "SiteGallery") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .padding(
                            vertical = dimensionResource(R.dimen.explore_list_item_vertical_padding),
                        ),
                ) {
                    Carousel(
                        items = galleryImages,
                        callback = galleryCallback,
                        modifier = Modifier,
                        config = CarouselConfig(
                            height = dimensionResource(R.dimen.carousel_large_height),
                            width = dimensionResource(R.dimen.carousel_large_width),
                            titleTextStyle = MaterialTheme.typography.titleMedium,
                            textPaddingHorizontal = dimensionResource(R.dimen.explore_small_horizontal_padding),
                            contentDescriptionIds = dynamicContentDescriptionIds(site.name),
                            modifier = Modifier,
                        ),
                        onClick = {
                            galleryClickAction()
                        },
                    )
                }
            }
        }
        // The divider is added even when the reviews section is hidden.
        item { SectionDivider() }
        if (showReviews) {
            item(key = "ReviewHeader") { ReviewHeader() }
            when {
                // While loading, the spinner is the only review item after the header.
                reviewsLoading -> item(key = "ReviewLoadingSpinner") {
                    LoadingSpinner()
                }
                else -> {
                    // This row is added even when currentUserReview is null, and in that case the
                    // fixed string is its key. It is the only row that receives the title text and
                    // onEditClick.
                    item(key = currentUserReview?.id ?: "CurrentUserReview") {
                        ReviewsItem(
                            titleText = reviewText,
                            review = currentUserReview,
                            onReviewClick = onReviewClick,
                            onReviewAction = onReviewAction,
                            userId = userId,
                            onEditReview = onEditReview,
                            onEditClick = onEditClick
                        )
                    }
                    item { ReviewDivider() }
                    reviews?.let { list ->
                      items(
                        items = list,
                        key = { item -> item.id ?: "null" },
                      ) { review ->
                        ReviewsItem(
                            review = review,
                            onReviewClick = onReviewItem,
                            onReviewAction = onReviewAction,
                            userId = userId,
                            onEditReview = onEditReview
                        )
                      }
                    }
                    // The see-all button appears only when hasMoreReviews is true and loading has
                    // finished.
                    if (hasMoreReviews) {
                        item(key = "SiteSeeAllReviewsButton") {
                            ShowAllButton(
                                onClick = onSeeAllClick ,
                            )
                        }
                    }
                }
            }
        }
    }
}
