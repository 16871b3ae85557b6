/*
 * Builds the Compose rows of the badge list. Each row is clickable and shows the badge image, its
 * title, a points-and-description line, an optional repeatable tag and a trailing chevron; the
 * outlined tag text is defined here too. Earned state decides whether the image is grayscaled,
 * category decides whether the chevron appears, and a click hands the row's data to
 * NetworkActionDispatcher.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import dialogs.DialogFactory
import wifisettings.ui.compose.NetworkActionDispatcher
import theme.GdsTheme
import theme2.ThemeTextStyles
import typography.AppTypography

@Composable
fun BadgeListAvailableBadgeRow(
    badge: AvailableBadgeViewData,
    dto: DetailedBadgeDTO?,
    enabled: Boolean = false,
    earnedAt: Long? = null,
) {
    val context = LocalContext.current
    // Grayscale filter for badges that have not been earned yet
    val saturation = ColorMatrix().apply { setToSaturation(0f) }.let { matrix ->
        ColorFilter.colorMatrix(matrix)
    }
    // The whole row is the click target; each click builds a new NetworkActionDispatcher from
    // earnedAt, dto, context and badge and invokes it at once.
    Row(modifier = Modifier
        .background(GdsTheme.colors.listRowBackground)
        .fillMaxWidth()
        .clickable { NetworkActionDispatcher(earnedAt, dto, context, badge, 3)() }
        .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Hardware bitmaps are allowed only while enabled is false, which is the default.
        AsyncImage(ImageRequest.Builder(context)
            .data(badge.imageUrl)
            .allowHardware(!enabled)
            .build(),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            placeholder = painterResource(R.drawable.badge_icon),
            error = painterResource(R.drawable.badge_icon),
            colorFilter = if (badge.earnedByMe) {
                // Earned badges keep their own colors; any other badge gets the zero-saturation
                // filter built above.
                null
            } else {
                saturation
            })
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(badge.name,
                style = ThemeTextStyles.defaultColor(AppTypography.title))
            // listOfNotNull drops a null points text or description, so joinLines only gets the
            // parts that are present. It gets an empty list when both are null.
            Text(DialogFactory.joinLines(listOfNotNull(
                DetailedBadgeDTO.formatPoints(context, badge.points),
                badge.description
            )),
                style = ThemeTextStyles.secondaryColor(AppTypography.body))
            // Repeatable badges get the outlined tag under the text, with its default 4dp top gap.
            if (badge.repeatable) {
                BadgeRepeatableText()
            }
        }
        // The chevron shows only when neither category is Diving. A null dto makes the first test
        // pass, so then the badge's own category alone decides.
        if (dto?.badgeCategoryId != BadgeCategory.Diving && badge.badgeCategoryId != BadgeCategory.Diving) {
            Icon(painter = painterResource(R.drawable.chevron_icon),
                contentDescription = stringResource(R.string.label_icon),
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = GdsTheme.colors.iconTint)
        }
    }
}

@Composable
fun BadgeRepeatableText(topPadding: Dp = 4.dp) {
    // Theme values and the string are read here, during composition, because the drawBehind lambda
    // runs during drawing, where composition locals can't be read.
    val color = GdsTheme.colors.outline
    val text = stringResource(R.string.component_badge_repeatable).uppercase()
    val textStyle = ThemeTextStyles.defaultColor(AppTypography.label)
    // Modifier order sets the outline's bounds. The top padding comes before drawBehind and stays
    // outside the border, while the 8dp by 4dp padding comes after it and becomes space between
    // border and text.
    Text(text,
        Modifier
            .padding(top = topPadding)
            .drawBehind {
                // DrawScope is a Density, so toPx converts the 8dp corner and 1dp stroke to pixels
                // for the current screen.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = Stroke(width = 1.dp.toPx())
                )
            }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = textStyle)
}
