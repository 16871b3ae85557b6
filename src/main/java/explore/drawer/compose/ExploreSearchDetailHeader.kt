/*
 * Draws the header of a site detail sheet in two forms: a compact row with icon, title and close
 * button, and a taller column that adds tags, a location details line and a horizontally scrolling
 * row of action buttons. ExploreSearchDetailHeader keeps a remembered HeaderState and hands both
 * forms to DimenPickerLayout. DimenPickerLayout measures both forms to get their height difference
 * and switches the remembered state as maxHeight crosses thresholds. An explicit sheet state, when
 * passed in, overrides that choice. The chosen state then goes to a content lambda that draws the
 * matching form. Both forms share PelsaLinTitle, which appends an inline icon after the name for
 * marine protected sites.
 */
package explore.drawer.compose

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

import app.clicks.DispatchAction
import app.dive.explore.DetailComponents
import app.dive.explore.ExploreDetailsUtil
import app.explore.model.PelsaLin
import app.explore.model.PelsaLin2
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ReversedPrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.lists.FadingEdgeElement
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState
import typography.AppTypography
import theme2.ThemeTextStyles
import theme2.getColors

/**
 * Collapsed form: the inner row takes the leftover width through weight, so the close button
 * always keeps its place at the end of the outer row.
 */
@Composable
fun CollapsedExploreSearchDetailHeader(site: PelsaLin2, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier.weight(1f).padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location_site),
                contentDescription = null,
                modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }).alignBy { it.measuredHeight },
                tint = Color.Unspecified,
            )

            // weight(1f) lets a long name wrap within the remaining width instead of pushing the
            // close button out of the row.
            PelsaLinTitle(
                site.name,
                site.marineProtected,
                modifier = Modifier.weight(1f).alignByBaseline(),
                style = AppTypography.headerTitle,
            )
        }
        CloseButton(onClose)
    }
}

@Composable
fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // A fixed 24dp square in the theme's icon tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier.size(24.dp),
            tint = getColors().iconTint,
        )
    }
}

/**
 * Expanded form. allowReviewData affects both the rating data passed to DetailComponents and the
 * write-review button, while hasReviews affects only that button.
 */
@Composable
fun ExpandedExploreSearchDetailHeader(site: PelsaLin2, onClose: () -> Unit, addReview: () -> Unit, addPhoto: () -> Unit, sharePelsaLin: () -> Unit, allowReviewData: Boolean, hasReviews: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().background(getColors().background).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                modifier = Modifier.weight(1f).padding(top = 12.dp, start = 16.dp, end = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Modifier order matters here. The size of 48dp, the circle clip and the
                // background draw the disc first, and the 12dp padding applied after them leaves
                // the glyph 24dp inside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_site),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(getColors().secondarySurface)
                        .padding(12.dp),
                    tint = Color.Unspecified,
                )

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    PelsaLinTitle(
                        site.name,
                        site.marineProtected,
                        style = AppTypography.headerTitle,
                    )

                    val tags = site.tags
                    // The tags row is left out when there are no tags, so the column's 6dp spacing
                    // adds no empty gap under the title.
                    if (tags.isNotEmpty()) {
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            SiteTagsFlowRow(site = site)
                        }
                    }
                }
            }
            CloseButton(onClose)
        }

        // reviewStats may be null, in which case rating and review count are passed as null.
        // filterIsInstance keeps only the ExperienceLevel entries of experienceLevels.
        val detailComponents = DetailComponents(
            rating = site.reviewStats?.avgStarRating,
            numberOfReviews = site.reviewStats?.totalReviews,
            experience = site.experienceLevels.filterIsInstance<ExperienceLevel>(),
            allowReviewData = allowReviewData,
        )
        Text(
            text = ExploreDetailsUtil.getLocationDetails(LocalContext.current, detailComponents),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = ThemeTextStyles.secondaryColor(AppTypography.locationText),
        )

        // One scroll state drives both the fading edges and the horizontal scroll
        val scrollState = rememberScrollState()
        val fadingEdgeLength = 60.dp
        val fadingEdgeColor = getColors().background
        // require throws IllegalArgumentException during composition for a non-positive length;
        // with the fixed 60.dp it always passes.
        require(fadingEdgeLength > 0.dp) { "Fading edge length must be positive." }
        // FadingEdgeElement sits outside horizontalScroll, so it wraps the fixed viewport rather
        // than the scrolled content. The padding sits inside the scroll, so the 16dp insets scroll
        // away with the buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(FadingEdgeElement(scrollState, fadingEdgeLength, fadingEdgeColor))
                .horizontalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The context is read here during composition because the click lambdas below run
            // outside composition, where LocalContext.current cannot be read.
            val context = LocalContext.current

            PrimaryButton(text = stringResource(id = R.string.btn_header_add_photos), onClick = { addPhoto() }, painter = painterResource(id = R.drawable.ic_media), style = ButtonStyle.Utility)
            ReversedPrimaryButton(text = stringResource(id = R.string.btn_header_share), onClick = { sharePelsaLin() }, painter = painterResource(id = R.drawable.ic_share_new), style = ButtonStyle.Utility)
            // The write-review button appears only when both flags are true.
            if (allowReviewData && hasReviews) {
                ReversedPrimaryButton(text = stringResource(id = R.string.btn_header_write_review), onClick = { addReview() }, painter = painterResource(id = R.drawable.ic_write_review), style = ButtonStyle.Utility)
            }
            Box(contentAlignment = Alignment.TopStart) {
                // The flag is remembered inside the Box and starts false. The button only ever
                // sets it to true, and the same MutableState is handed to LocationDropdownMenu.
                val shouldExpand = remember { mutableStateOf(false) }
                // btn_label_concat is formatted with the location label as its argument.
                ReversedPrimaryButton(
                    text = stringResource(
                        id = R.string.btn_label_concat,
                        stringResource(id = R.string.btn_header_location),
                    ),
                    onClick = { shouldExpand.value = true },
                    painter = painterResource(id = R.drawable.ic_explore),
                    style = ButtonStyle.Utility,
                )
                LocationDropdownMenu(site = site, shouldExpand = shouldExpand)
            }

            // The smart cast to PelsaLin is what allows openPelsaLinDetails to be called. Other
            // PelsaLin2 types get no "more details" button.
            if (site is PelsaLin) {
                // Each click builds a new DispatchAction from 26, the captured context and the
                // smart-cast site, then invokes it.
                ReversedPrimaryButton(
                    text = stringResource(id = R.string.btn_header_more_details),
                    onClick = { DispatchAction(26, context, site).invoke() },
                    painter = painterResource(id = R.drawable.ic_link_chervon),
                    style = ButtonStyle.Utility,
                )
            }
        }
    }
}

/**
 * Both forms are passed twice: once as measuring slots and once through the content lambda. Their
 * argument lists must stay in step, or the measured heights will not match what is shown.
 */
@Composable
fun ExploreSearchDetailHeader(
    site: PelsaLin2,
    maxHeight: Int,
    onClose: () -> Unit,
    addReview: () -> Unit,
    addPhoto: () -> Unit,
    sharePelsaLin: () -> Unit,
    modifier: Modifier = Modifier,
    headerState: HeaderState? = null,
    allowReviewData: Boolean,
    hasReviews: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state starts Expanded and has no remember key, so it survives recomposition and a
        // change of site alike. Only DimenPickerLayout changes it.
        val currentHeaderState = remember { mutableStateOf(HeaderState.Expanded) }
        DimenPickerLayout(
            headerState = currentHeaderState,
            maxHeight = maxHeight,
            sheetHeaderState = headerState,
            expandedHeader = {
                ExpandedExploreSearchDetailHeader(
                    site = site,
                    onClose = onClose,
                    addReview = addReview,
                    addPhoto = addPhoto,
                    sharePelsaLin = sharePelsaLin,
                    allowReviewData = allowReviewData,
                    hasReviews = hasReviews
                )
            },
            collapsedHeader = {
                CollapsedExploreSearchDetailHeader(site = site, onClose = onClose)
            },
        ) { shownState ->
            if (shownState == HeaderState.Collapsed) {
                CollapsedExploreSearchDetailHeader(site = site, onClose = onClose)
            } else {
                ExpandedExploreSearchDetailHeader(
                    site = site,
                    onClose = onClose,
                    addReview = addReview,
                    addPhoto = addPhoto,
                    sharePelsaLin = sharePelsaLin,
                    allowReviewData = allowReviewData,
                    hasReviews = hasReviews
                )
            }
        }
    }
}

/**
 * headerState is both read and written here. sheetHeaderState, when non-null, decides what is
 * shown and skips the measuring step entirely.
 */
@Composable
fun DimenPickerLayout(
    headerState: MutableState<HeaderState>,
    maxHeight: Int,
    sheetHeaderState: HeaderState?,
    expandedHeader: @Composable () -> Unit,
    collapsedHeader: @Composable () -> Unit,
    content: @Composable (HeaderState) -> Unit
) {
    // SubcomposeLayout composes the slots during measurement: both header variants are measured
    // only to read their heights, and the content is shown for the resulting state.
    SubcomposeLayout { constraints ->
        // Without a fixed sheet state, the scroll offset (maxHeight) decides it.
        if (sheetHeaderState == null) {
            // Dropping the minimums gives each header its natural height. If the incoming minimum
            // height stretched both headers, their height difference would collapse to zero.
            val zeroConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val measuredLarge = subcompose("Large", expandedHeader).first().measure(zeroConstraints)
            val measuredSmall = subcompose("Small", collapsedHeader).first().measure(zeroConstraints)
            // For example, an expanded header of 400px and a collapsed one of 150px give a
            // difference of 250px.
            val largeSmallHeightDiff = measuredLarge.height - measuredSmall.height
            when (headerState.value) {
                HeaderState.Expanded -> {
                    // The thresholds differ, which gives hysteresis. At density 2.625, 16dp rounds
                    // to 42px, so with a 250px difference the state collapses once maxHeight
                    // exceeds 292. It expands again only when maxHeight reaches 0 or less, and
                    // anywhere from 1 to 292 it keeps whichever form it already has.
                    if (maxHeight > 16.dp.toPx().roundToInt() + largeSmallHeightDiff) {
                        // The new value is read by the content subcomposition below in the same
                        // measure pass, so the new form is shown at once.
                        headerState.value = HeaderState.Collapsed
                    }
                }
                HeaderState.Collapsed -> {
                    if (maxHeight <= 0) {
                        headerState.value = HeaderState.Expanded
                    }
                }
            }
        }
        // A fixed sheet state wins over the remembered one. The content's first placeable alone
        // sets the layout size.
        val placeable = subcompose("Content") {
            // When sheetHeaderState is set, the remembered state is neither read nor changed, so
            // it picks up from its old value once the override is removed.
            content(sheetHeaderState ?: headerState.value)
        }.map { it.measure(constraints) }.first()
        layout(placeable.width, placeable.height) {
            // placeRelative mirrors the position under right-to-left layout, so the content starts
            // at the leading top corner.
            placeable.placeRelative(0, 0)
        }
    }
}

@Composable
fun PelsaLinTitle(
    name: String,
    marineProtected: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTypography.defaultTitle,
    isMediumWeight: Boolean = true,
) {
    // The default text color is applied first and the medium weight is layered on top of it; with
    // isMediumWeight false, only the color is applied.
    val textStyle = if (isMediumWeight) {
        ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(style))
    } else {
        ThemeTextStyles.defaultColor(style)
    }

    if (marineProtected) {
        val text = buildAnnotatedString {
            append(name)
            append(" ")
            // The id must match the key in inlineContent below, or no image is drawn in place of
            // the placeholder.
            appendInlineContent("{{image}}")
        }
        // The placeholder reserves a 20 by 20 sp box centered on the text line, so the icon scales
        // with the font. HeaderImageLambda receives the placeholder's alternate text as its
        // argument.
        val inlineContent = mapOf(
            "{{image}}" to InlineTextContent(
                Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter),
            ) { HeaderImageLambda(it) },
        )

        Text(
            text = text,
            modifier = modifier,
            style = textStyle,
            inlineContent = inlineContent,
        )
    } else {
        // Without protection the title is plain text with no inline content map.
        Text(
            text = name,
            modifier = modifier,
            style = textStyle,
        )
    }
}
