/*
 * Renders one review card in Compose. reviewView prefers the repository's latest copy of the
 * review over the one passed in. For the author it shows a private-content notice when the review
 * or its photos are hidden, then a header with the name, dive count, relative submission time and
 * stars, then the text, an image carousel and an alert button. overflowButton picks menu items by
 * whether the current user wrote the review and opens DropDownOverflowMenu by setting a shared
 * expanded flag; the menu clears that flag on dismiss or selection. starText draws a five-star
 * bar, and menu choices reach the caller only through onDropDownItemSelection.
 */
package app.reviews

import theme2.ThemeTextStyles
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import app.carousel2.CarouselHostView
import utils.AppUtils
import app.locale.getLocale
import app.text.joinNonEmpty
import theme.GdsTheme
import theme2.secondaryColor
import theme.TextStyleProvider
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ExpandableText
import theme.DiveTheme
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat

/**
 * The expanded state belongs to the caller; this menu only writes false to it, on dismiss or after
 * a selection has been passed to onDropDownItemSelection.
 */
@Composable
fun DropDownOverflowMenu(
    expanded: MutableState<Boolean>,
    menuItems: List<ReviewDropdownMenuItem>,
    onDropDownItemSelection: (ReviewDropdownMenuItem) -> Unit
) {
    val context = LocalContext.current
    StyledDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }
    ) {
        // getStringResource maps each item to a string resource id, which stringResource then
        // resolves, so items show in list order with localized labels.
        menuItems.forEach { menuItem ->
            val labelRes = getStringResource(context, menuItem)
            DropdownMenuItem(
                text = { Text(text = stringResource(id = labelRes)) },
                onClick = {
                    onDropDownItemSelection(menuItem)
                    expanded.value = false
                }
            )
        }
    }
}

/**
 * onPelsaLinClick does two jobs: when it is non-null the header becomes clickable and the title
 * shows pelsaLinName instead of the site name. The tag and refreshReview values are passed only to
 * the image carousel.
 */
@Composable
fun reviewView(
    modifier: Modifier = Modifier,
    reviewData: ReviewData,
    reviewRepository: ReviewRepository,
    tag: String,
    onDropDownItemSelection: (ReviewDropdownMenuItem) -> Unit,
    currentUserId: Long?,
    onPelsaLinClick: ((ReviewData) -> Unit)? = null,
    didPressHelpForReportedContent: (ReviewData) -> Unit,
    refreshReview: () -> Unit
) {
    // The repository's stream can yield null, for example before it has loaded, so every later
    // read goes through reviewDataNotNull, which falls back to the passed-in reviewData.
    val latestReviewData: ReviewData? by reviewRepository.fetchReview(reviewData.reviewId).collectAsState()
    val currentTime by AppUtils.rememberCurrentTime()
    val reviewDataNotNull = latestReviewData ?: reviewData

    // Authorship is checked against the passed-in reviewData, while the hidden flags come from the
    // latest copy, so a review hidden after the card was built still shows the notice.
    val showHidden = reviewData.reviewedBy.userId == currentUserId &&
            (reviewDataNotNull.hidden || reviewDataNotNull.hasHiddenPhotos)

    Column(
        modifier = modifier.then(
            Modifier.semantics(mergeDescendants = true) { }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the author sees this notice, and it also shrinks the title's top padding from 16dp
        // to 8dp.
        if (showHidden) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.lib_common_misc_lock_24px),
                    contentDescription = stringResource(id = R.string.ds_private),
                    modifier = Modifier.width(20.dp).height(20.dp),
                    tint = GdsTheme.colors.iconColor
                )
                // If both flags are set, the hidden-photos message wins over the hidden-review
                // message.
                Text(
                    text = stringResource(
                        id = if (reviewDataNotNull.hasHiddenPhotos) {
                            R.string.hidden_photos_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_photos
                        } else {
                            R.string.hidden_review_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_review
                        }
                    ),
                    modifier = Modifier.padding(start = 16.dp)
                        .padding(vertical = 16.dp).weight(1f),
                    style = GdsTheme.typography.bodyMedium
                )
                TextButton(onClick = { didPressHelpForReportedContent(reviewDataNotNull) }) {

                }
            }
        }

        // Header row with the overflow button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = (onPelsaLinClick != null)) { onPelsaLinClick?.let { it(reviewDataNotNull) } },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Left side: title and metadata
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null name renders as an empty string rather than hiding the row.
                Text(
                    text = (if (onPelsaLinClick != null) {
                        reviewDataNotNull.pelsaLinName
                    } else {
                        reviewDataNotNull.reviewedBy.siteName
                    }) ?: "",
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = (if (showHidden) 8.dp else 16.dp),
                        end = 16.dp
                    ),
                    style = TextStyleProvider.bold(GdsTheme.typography.bodyMedium)
                )

                // A count of 3 gives the plural resource formatted with 3, and exactly 1 gives the
                // singular string. Zero or negative counts give null, which listOfNotNull then
                // drops from the metadata line.
                val divesAtSite = if (reviewDataNotNull.divesAtSite > 1) {
                    stringResource(id = R.string.dive_l_dives, reviewDataNotNull.divesAtSite)
                } else if (reviewDataNotNull.divesAtSite == 1) {
                    stringResource(id = R.string.one_dive)
                } else {
                    null
                }

                val submissionDate = reviewDataNotNull.submissionDate.value
                val now = currentTime.value
                // The first matching branch wins, and each Joda between-count is truncated to
                // whole units. For example, 90 minutes gives minutes 90 (not under 60), then hours
                // 1, so the label reads 1 hours ago. At 30 hours the hours branch fails (30 is not
                // under 25), and days 1 gives the days-ago text.
                val dateComparison = when {
                    Seconds.secondsBetween(submissionDate, now).seconds < 60 ->
                        stringResource(id = R.string.less_than_a_minute_ago)
                    Minutes.minutesBetween(submissionDate, now).minutes < 60 -> stringResource(
                        id = R.string.l_minutes_ago, NumberFormat.getIntegerInstance()
                            .format(Minutes.minutesBetween(submissionDate, now).minutes)
                    )
                    Hours.hoursBetween(submissionDate, now).hours < 25 -> stringResource(
                        id = R.string.l_hours_ago, NumberFormat.getIntegerInstance()
                            .format(Hours.hoursBetween(submissionDate, now).hours)
                    )
                    Days.daysBetween(submissionDate, now).days < 7 -> stringResource(
                        id = R.string.l_days_ago, NumberFormat.getIntegerInstance()
                            .format(Days.daysBetween(submissionDate, now).days)
                    )
                    // Older dates from the same calendar year show month and day only; dates from
                    // other years fall through to Joda's medium date style, which includes the
                    // year.
                    submissionDate.yearOfEra == now.yearOfEra -> {
                        val locale: Locale = getLocale()
                        // getBestDateTimePattern rearranges the month and day skeleton into the
                        // locale's usual order before the ICU formatter applies it.
                        SimpleDateFormat(
                            DateFormat.getBestDateTimePattern(locale, "MMM d"),
                            locale
                        ).format(submissionDate.toDate())
                    }
                    else -> submissionDate.toString(DateTimeFormat.mediumDate())
                }

                // Metadata text
                Text(
                    text = joinNonEmpty(listOfNotNull(divesAtSite, dateComparison)),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                    style = ThemeTextStyles.secondaryColor(GdsTheme.typography.bodySmall)
                )

                // Star rating
                starText(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        bottom = 2.dp
                    ),
                    starRating = reviewDataNotNull.starRating
                )
            }

            // The menu is built from the original reviewData, not the refreshed copy, so
            // authorship and report eligibility follow what the caller passed in.
            overflowButton(reviewData, currentUserId, onDropDownItemSelection)
        }

        // A null or empty review text adds neither the 12dp spacer nor the expandable block.
        reviewDataNotNull.reviewText?.let {
            if (it.isNotEmpty()) {
                Spacer(modifier = Modifier.size(12.dp))
                ExpandableText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = GdsTheme.typography.bodyMedium,
                    text = it
                )
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        // mediaModels is null when images is null, and isNullOrEmpty below covers both that case
        // and an empty list.
        val mediaModels = reviewDataNotNull.images?.map { it.imageMedia }

        // Image carousel
        if (!mediaModels.isNullOrEmpty()) {
                // The listener ignores what the carousel reports and just calls refreshReview.
                // Putting the review id in the content description keeps each card's carousel
                // distinct.
                CarouselHostView(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    tag = tag,
                    carouselModels = mediaModels,
                    carouselViewListener = { refreshReview() },
                    contentDescription = "ReviewCardCarouselView-${reviewDataNotNull.reviewId}"
                )
            }

        // Tapping passes the latest review id to removeReviewAlert; ButtonTextPreview supplies the
        // label.
        TextButton(onClick = { reviewRepository.removeReviewAlert(reviewId = reviewDataNotNull.reviewId) },
            content = { ButtonTextPreview(reviewDataNotNull) })
    }
}

/**
 * The author gets Edit and Delete. Other users get Report only when the text is non-blank; a null
 * text makes the comparison false, so they get nothing. With no items the function returns before
 * drawing anything.
 */
@Composable
fun overflowButton(
    data: ReviewData,
    currentUserId: Long?,
    onDropDownItemSelection: (ReviewDropdownMenuItem) -> Unit
) {
    val menuItems = if (data.reviewedBy.userId == currentUserId)
        listOf<ReviewDropdownMenuItem>(
            ReviewDropdownMenuItem.Edit,
            ReviewDropdownMenuItem.Delete,
        )
    else if (data.reviewText?.isBlank() == false)
        listOf(ReviewDropdownMenuItem.Report)
    else emptyList()
    if (menuItems.isEmpty()) return

    val expanded = remember { mutableStateOf(false) }
    // This reads the hidden flags from data alone. When either flag is set the icon loses its 4dp
    // top padding, so it lines up with the title, which starts higher under the notice.
    val showHiddenContentIndicator = data.hidden || data.hasHiddenPhotos

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.padding(top = if (showHiddenContentIndicator) 0.dp else 4.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.common_more_vert_24px),
                tint = GdsTheme.colors.iconColor,
                contentDescription = stringResource(id = R.string.lib_common_action_control_overflow_menu_label)
            )
        }
        // The menu is composed only while the flag is true, so it leaves the composition once
        // DropDownOverflowMenu resets the flag.
        if (expanded.value)
            DropDownOverflowMenu(expanded, menuItems, onDropDownItemSelection)
    }
}

/**
 * Always shows five glyphs: starRating filled ones in starColor, then the rest in seventhColor.
 * For example, 3 gives three coloured and two muted stars. starRating must be between 0 and 5,
 * because a negative count makes String.repeat throw. The spoken content description replaces the
 * glyphs for accessibility, and the caller's modifier is chained after the semantics.
 */
@Composable
fun starText(starRating: Int, modifier: Modifier) {
    val contentDescription = if (starRating == 1)
        stringResource(id = R.string.one_star)
    else
        stringResource(id = R.string.l_stars, starRating)
    val starColor = GdsTheme.colors.starColor
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = starColor)) { append(
            "\u2605".repeat(starRating)) }
        withStyle(SpanStyle(color = DiveTheme.colors.seventhColor)) {
            append("\u2605".repeat(5 - starRating))
        }
    }
    Text(text = annotated, modifier = Modifier
        .semantics(mergeDescendants = false) { this.contentDescription = contentDescription }
        .then(modifier))
}
