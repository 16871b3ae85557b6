/*
 * Lays out the badge card that is recorded for sharing: corner art pinned to the top end above a
 * column holding the badge details view. Clearing semantics with an empty block hides the whole
 * card from accessibility services. As it draws, the modifier chain hands each frame to a kind 0
 * BadgeDetailsDrawer, which writes it into the activity's picture, later turned into a bitmap by
 * ShareBadgeCoroutine.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import app.background.BadgeTranslationManager
import theme.AppTheme

@Composable
fun BadgeDetailsScreen(
    activity: BadgeDetailsActivity,
    badgeDetails: DetailedBadgeDTO,
    badgeDetails2: State<DetailedBadgeDTO?>
) {
    // The on-screen view in BadgeDetailsContent uses zIndex 2.
    val modifier = Modifier.zIndex(1.0f)
    // The fixed 375 dp width gives the shared image the same width on every screen.
    val modifierC = modifier.background(AppTheme.colors.cardBackground).width(375.dp)
    val modifierC2 = modifierC.clearAndSetSemantics {  }
    // Records the card into the activity's picture while it is drawn
    val modifierC3 = modifierC2.drawWithCache {
        // Sizes are truncated to whole pixels, so a 1031.6 px height records as 1031.
        val width = size.width.toInt()
        val height = size.height.toInt()
        onDrawWithContent(BadgeDetailsDrawer(activity, width, height, 0))
    }
    Box(
        modifier = modifierC3,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = {
            val modifierTop = Modifier.padding(top = 12.dp)
                .background(AppTheme.colors.badgeBackground)
                .align(Alignment.TopEnd)

            Image(
                painter = painterResource(R.drawable.badge_details_corner_art),
                contentDescription = "",
                modifier = modifierTop
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button shows only once the loaded details arrive; its click does nothing
                // because this card is only captured as an image.
                BadgeDetailsView(
                    dto = badgeDetails,
                    badgeTranslator = BadgeTranslationManager,
                    showButton = badgeDetails2.value != null,
                    showRelatedBadges = true,
                    onShareClick = {}
                )
            }
        }
    )
}
