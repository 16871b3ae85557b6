/*
 * Renders a dive-site card for a PelsaLin2: an optional header row with an info action, then the
 * site's icon, title, tags and a one-line detail text, and an optional add-review button. Control
 * comes from the caller's nullable callbacks. A null onLocationClick hides the whole header, and a
 * null onButtonClick hides the button. The only local state is the saveable showProfile flag. The
 * header's click sets it, and the info icon reads it. Detail text is built by ExploreDetailsUtil
 * from the site's fields plus the caller's location, honouring allowReviewData.
 */
package app.pelsalin.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ReversedPrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.ui.logs.details.GroupedHeader
import com.google.android.gms.maps.model.LatLng
import app.util6.isFlagSet
import explore.drawer.compose.PelsaLinTitle
import explore.drawer.compose.SiteTagsFlowRow
import app.dive.explore.DetailComponents
import app.dive.explore.ExploreDetailsUtil
import app.explore.model.PelsaLin2
import app.dive.util3.SsoUtil
import theme2.getColors
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Defaults are evaluated per call from earlier parameters. showSubtitle is true exactly when
 * onLocationClick is given. allowReviewData is the negation of isFlagSet on the current service
 * config, so passing it explicitly skips that lookup.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderTaggedPelsaLin(
    modifier: Modifier,
    pelsaLin: PelsaLin2,
    location: LatLng? = null,
    onLocationClick: ((Boolean) -> Unit)? = null,
    showSubtitle: Boolean = onLocationClick != null,
    onButtonClick: (() -> Unit)? = null,
    hideIcon: Boolean = false,
    allowReviewData: Boolean = !isFlagSet(SsoUtil.getServiceConfig())
) {
    // rememberSaveable keeps this flag across recomposition and configuration changes. Nothing
    // here sets it back to false, so once the header is tapped it stays true for this composition.
    var showProfile by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getColors().sectionHeaderBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header, its subtitle and the info icon exist only with a location callback. In that
        // case showSubtitle only matters if the caller overrides its default.
        if (onLocationClick != null) {
            val title = stringResource(R.string.res_0x7f130400_logs_selectsite_header_title)
            // Tapping the header body only records showProfile. The caller hears about it only
            // later, when the info icon passes the flag to onLocationClick.
            GroupedHeader(
                title = title,
                subtitle = if (showSubtitle) stringResource(R.string.res_0x7f130453_logs_selectsite_description) else null,
                onClick = { showProfile = true },
                action = {
                    IconButton(
                        onClick = { onLocationClick(showProfile) },
                    ) {
                        // contentDescription is null, so accessibility services get no label for
                        // this button's icon.
                        Icon(
                            painter = painterResource(R.drawable.vector_info),
                            contentDescription = null
                        )
                    }
                }
            )
        }
        // The card body stacks its children 8dp apart and pads 16dp below the last one. The outer
        // column shows its section-header background only around the header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getColors().cardBackground)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The 4dp top and end padding here add to the inner row's 12dp top and 8dp end. The
            // text therefore starts 16dp below the card top and ends 12dp from its right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, end = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets this row take all width the outer row has left.
                Row(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With hideIcon set, both the pin and its 16dp spacer are skipped, so the text
                    // column starts at the 16dp start padding.
                    if (!hideIcon) {
                        // The 48dp circle with 12dp inner padding leaves a 24dp area (48 − 2 × 12)
                        // for the pin. Color.Unspecified keeps the drawable's own colours instead
                        // of tinting.
                        Icon(
                            painter = painterResource(R.drawable.vector_mappin),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(getColors().backgroundSecondary)
                                .padding(12.dp),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    // weight(1f) gives the text column whatever width remains after the optional
                    // icon and spacer.
                    Column(
                        modifier = Modifier.weight(1.0f),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        PelsaLinTitle(
                            name = pelsaLin.name,
                            marineProtected = pelsaLin.marineProtected,
                        )
                        // The FlowRow is skipped for a site with no tags, so no empty row or extra
                        // 6dp gap is added.
                        if (pelsaLin.tags.isNotEmpty()) {
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                SiteTagsFlowRow(
                                    site = pelsaLin
                                )
                            }
                        }
                        // reviewStats may be null, in which case both rating and
                        // numberOfReviews are passed as null. currentOrDetailLocation is the optional location
                        // argument and may also be null.
                        val details = ExploreDetailsUtil.getLocationDetails(
                            LocalContext.current,
                            DetailComponents(
                                countryCode = pelsaLin.countryCode,
                                location = pelsaLin.location,
                                rating = pelsaLin.reviewStats?.avgStarRating,
                                numberOfReviews = pelsaLin.reviewStats?.totalReviews,
                                experience = pelsaLin.experienceLevels.filterIsInstance<ExperienceLevel>(),
                                currentOrDetailLocation = location,
                                allowReviewData = allowReviewData,
                            )
                        )
                        // The detail text uses the secondary colour on the detail style, set below
                        // the title and tags.
                        Text(
                            text = details,
                            style = ThemeTextStyles.secondaryColor(AppTypography.detail)
                        )
                    }
                }
            }
            // The button needs both review data allowed and a click handler. If either is missing,
            // the card ends after the site row.
            if (allowReviewData && onButtonClick != null) {
                // The 2dp top padding stacks on the column's 8dp spacing, giving a 10dp gap above
                // the button. Its horizontal 16dp inset lines it up with the row's start padding.
                ReversedPrimaryButton(
                    text = stringResource(R.string.res_0x7f13004b_explore_review_addreview),
                    onClick = onButtonClick,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .padding(horizontal = 16.dp),
                    painter = painterResource(R.drawable.vector_add),
                    style = ButtonStyle.Utility
                )
            }
        }
    }
}
