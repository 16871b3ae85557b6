/*
 * Draws the badges card, which takes one of three layouts. With no badges it shows a centred
 * prompt, and tapping it runs a context action. At a font scale of 2.0 or more it stacks up to
 * three badges in a column. Otherwise it draws one row from the first list in the shared topBadges
 * state, which is handed, along with a column-count state, to a BadgeColumnMeasurer attached as
 * the row's positioning callback. Each badge view is paired with the earned-badge DTO whose
 * badgeId matches its id.
 */
package app.badges

import theme2.ThemeTextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.device.settings.ContextActionHandler
import badge.ui.BadgeView
import badge.ui.BadgeViewData
import com.garmin.android.apps.dive.R.string
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.badges.BadgeDisplayLocation
import theme.AppTheme
import theme2.defaultColor
import theme2.secondaryColor

/**
 * When earnedBadges is null, the safe-call lookups give every badge a null badgeDTO. An empty
 * allBadges selects the tappable prompt layout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgesCard(
    allBadges: ArrayList<BadgeViewData>,
    earnedBadges: List<DetailedBadgeDTO>?,
) {
    val context = LocalContext.current
    val colors = AppTheme.colors

    // LocalInspectionMode is true only when the composable is rendered by a preview or inspection
    // tool.
    val inPreviewMode = LocalInspectionMode.current
    // The badges split into rows; the card shows the first row. Outside previews this starts empty
    // and is handed to the measurer below. Previews show every badge straight away.
    val topBadges = remember { mutableStateOf<List<List<Any>>>(if (inPreviewMode) listOf(allBadges) else listOf()) }

    // The outer padding leaves the top edge at 0dp, so the card sits flush with whatever is above
    // it.
    Column(
        modifier =
            Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlowRow {
        }

        // The clickable modifier is applied before the inner padding, so in the empty case the
        // padded area also responds to taps. Bottom padding is 16dp for the prompt and 24dp when
        // badges are shown.
        Box(
            modifier =
                Modifier
                    .background(colors.background, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .then(
                        // Only the empty card reacts to taps
                        if (allBadges.isEmpty()) {
                            Modifier.clickable {
                                // Opens the badge list on its available tab.
                                ContextActionHandler(context, 3)()
                            }
                        } else {
                            Modifier
                        },
                    )
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = if (allBadges.isEmpty()) 16.dp else 24.dp,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The prompt shows a title and a body text, centred and 8dp apart.
            if (allBadges.isEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(string.badges_card_title),
                        textAlign = TextAlign.Center,
                        style = ThemeTextStyles.defaultColor(AppTheme.typography.titleMedium).copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = stringResource(string.finished_badges_card_inactive_body),
                        textAlign = TextAlign.Center,
                        style = ThemeTextStyles.secondaryColor(AppTheme.typography.bodySmall),
                    )
                }
            } else {
                // This is an inclusive threshold. For example, a scale of 2.0 takes the column
                // path and 1.5 takes the row path.
                val largeText = LocalDensity.current.fontScale >= 2.0f

                if (largeText) {
                    // Much simpler logic for the large text accessibility case
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // With five badges only the first three are shown; with fewer than three,
                        // all of them are shown.
                        allBadges.take(3).forEach { badge ->
                            BadgeView(
                                badgeViewData = badge,
                                style = BadgeDisplayLocation.ProfileCard,
                                badgeDTO =
                                    earnedBadges?.find {
                                        // find returns the first DTO with a matching id, or null
                                        // when none matches.
                                        it.badgeId == badge.id
                                    },
                            )
                        }
                    }
                } else {
                    with(LocalDensity.current) {
                        // This starts at 3 and survives recomposition. The same state object is
                        // given to the measurer, and the row reads it to decide whether to add
                        // edge spacers.
                        val numColumns = remember { mutableIntStateOf(3) }
                        val measurer =
                            remember(this, allBadges) {
                                BadgeColumnMeasurer(
                                    this,
                                    16f,
                                    BadgeDisplayLocation.ProfileCard,
                                    numColumns,
                                    topBadges,
                                    ArrayList<Any>(allBadges),
                                )
                            }

                        // The measurer is passed as the positioning callback, so it is invoked
                        // with the row's layout coordinates after layout.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned(measurer),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Under SpaceBetween, zero-size spacers at both ends move the badges
                            // inward. For example, with 3 columns and 2 badges the row has four
                            // children, Spacer, badge, badge, Spacer.
                            if (numColumns.intValue > allBadges.size) Spacer(Modifier)
                            // Outside previews the list starts empty, so the row draws no badges
                            // until topBadges holds a first list. firstOrNull().orEmpty() covers
                            // an empty outer list.
                            for (badge in topBadges.value.firstOrNull().orEmpty()) {
                                // topBadges stores elements as Any, so this cast narrows each one
                                // to BadgeViewData for the call below.
                                badge as BadgeViewData
                                BadgeView(
                                    badgeViewData = badge,
                                    style = BadgeDisplayLocation.ProfileCard,
                                    badgeDTO =
                                        earnedBadges?.find {
                                            it.badgeId == badge.id
                                        },
                                )
                            }
                            // This closing spacer pairs with the leading one, so the same
                            // condition must hold for both.
                            if (numColumns.intValue > allBadges.size) Spacer(Modifier)
                        }
                    }
                }
            }
        }
    }
}
