package explore.drawer.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalContext
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenVideoData
import app.explore.model.PelsaLin2
import app.reviews.ReviewLikeManager
import app.ui.compose.ReviewStars
import app.ui.compose.TitleSubtitleRow
import coil3.compose.AsyncImage
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.ui.explore.drawer.ProfileImageCallback
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import review.ReviewCard
import theme.AppTheme

// The sections of a dive site's overview list (ExploreSearchOverview), as plain Material 3 items.

/** The site's name with its country, its other names, and its coordinates; nothing without a site. */
internal fun LazyListScope.name(
    pelsaLin: PelsaLin2?,
    alternateNames: String?,
    location: String?,
    coordinates: String?,
) {
    val site = pelsaLin ?: return
    item { TitleSubtitleRow(Modifier, site.name, location) }
    if (alternateNames != null) {
        item { alternativeNamesItem(alternateNames) }
    }
    if (coordinates != null) {
        item { TitleSubtitleRow(Modifier, coordinates) }
    }
}

/** The site's maximum depth and its tags; nothing without a site. */
internal fun LazyListScope.templates(pelsaLin: PelsaLin2?, depthLabel: String?) {
    val site = pelsaLin ?: return
    if (depthLabel != null) {
        item { TitleSubtitleRow(Modifier, stringResource(R.string.max_depth), depthLabel) }
    }
    if (site.tags.isNotEmpty()) {
        item {
            val context = LocalContext.current
            TitleSubtitleRow(Modifier, site.tags.joinToString(", ") { it.getDisplayString(context) })
        }
    }
}

/**
 * The first photos and videos of the site in a row, with a link to the whole gallery. A tap on a
 * thumbnail hands its URL to [config]. Nothing is shown while there are none.
 */
internal fun LazyListScope.gallery(
    images: List<Any>?,
    config: ProfileImageCallback,
    onSeeMoreClick: () -> Unit,
) {
    val urls = images.orEmpty().mapNotNull { media ->
        when (media) {
            is FullScreenImageData -> media.imageMedia.getImage(ImageVersion.SmallThumbnail)?.url
            is FullScreenVideoData -> media.videoMedia.thumbnailUrl
            else -> null
        }
    }
    if (urls.isEmpty()) return
    item { SectionHeader(stringResource(R.string.photos), onSeeMoreClick) }
    item {
        LazyRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            items(urls) { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .clickable { config.onImageClicked(url) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * The site's reviews: a spinner while they load, else each review as a card with its menu, and a
 * link to the reviews tab when there are any.
 */
internal fun LazyListScope.reviews(
    pelsaLin: PelsaLin2?,
    title: String?,
    reviewsList: List<ReviewData>?,
    hasReviews: Boolean,
    onSeeMoreClick: () -> Unit,
    reviewsLoading: Boolean,
    addReview: (Int) -> Unit,
    onOverflowItemSelected: (ReviewData, ReviewDropdownMenuItem) -> Unit,
    reportedReviewId: Long?,
    didPressHelpForReportedContent: (Boolean) -> Unit,
    refreshReview: (Long) -> Unit,
) {
    if (pelsaLin == null) return
    if (reviewsLoading) {
        item { OverviewSpacedColumnItem(this) }
        return
    }
    if (!hasReviews) return
    item { SectionHeader(stringResource(R.string.title_explore_details_tab_reviews), onSeeMoreClick) }
    items(reviewsList.orEmpty()) { review ->
        ReviewCard(
            Modifier,
            review,
            ReviewLikeManager,
            "${review.id}-OverviewTab",
            { action -> onOverflowItemSelected(review, action) },
            reportedReviewId,
            onHelpPressed = didPressHelpForReportedContent,
            onRefresh = { refreshReview(review.reviewId) },
        )
    }
}

/** A note that invites the user to rate the site; the tapped star's rating goes to [addReview]. */
internal fun LazyListScope.exploreNoteBanner(addReview: (Int) -> Unit) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.explore_note_banner_text),
                style = MaterialTheme.typography.bodyMedium,
            )
            ReviewStars(
                modifier = Modifier.padding(top = 8.dp),
                starSize = 32,
                enable = true,
                onStarClick = addReview,
            )
        }
    }
}

/**
 * The entries of a site's location menu: copy its coordinates, or show it in a maps app. Either
 * closes the menu.
 */
@Composable
fun LocationMenuItems(pelsaLin: PelsaLin2, context: Context, expanded: MutableState<Boolean>) {
    val latitude = pelsaLin.location.latitude
    val longitude = pelsaLin.location.longitude
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.site_location_copy_coordinates)) },
        onClick = {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(pelsaLin.name, "$latitude, $longitude"))
            expanded.value = false
        },
    )
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.site_location_open_in_maps)) },
        onClick = {
            val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(pelsaLin.name)})")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            expanded.value = false
        },
    )
}

/**
 * The site's tags, one small labelled chip each; it emits the chips side by side, for a FlowRow
 * to wrap.
 */
@Composable
fun SiteTagsFlowRow(site: PelsaLin2) {
    val context = LocalContext.current
    site.tags.forEach { tag ->
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            Text(
                text = tag.getDisplayString(context),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
private fun SectionHeader(title: String, onSeeMoreClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 8.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            color = AppTheme.colors.textPrimary,
        )
        TextButton(onClick = onSeeMoreClick) {
            Text(text = stringResource(R.string.see_all))
        }
    }
}
