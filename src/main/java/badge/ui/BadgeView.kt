/*
 * Renders one badge as a clickable tile: its image with an optional "new" tag, a times-earned
 * count on grid tiles, and the badge name underneath or beside it. BadgeView builds a single
 * accessibility description that replaces the semantics of everything inside the tile. It then
 * places BadgeContent in a fixed-width Column, or in a Row once the font scale reaches 2.0.
 * BadgeContent, BadgeImageSection and BadgeNameLabel each re-check fontScaleSwapThresholdExceeded,
 * so their sizing and alignment follow the same switch. A tap opens the badge-details URI only
 * when a DTO is supplied.
 */
package badge.ui

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.net.toUri
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import image.DeviceImage
import com.garmin.android.apps.dive.ui.badges.BadgeDisplayLocation
import java.text.NumberFormat
import theme.GdsTheme
import theme2.defaultColor
import theme2.secondaryColor

/**
 * badgeViewData drives everything shown, while badgeDTO only supplies the key for navigation. A
 * null badgeDTO leaves the tile clickable, but a tap then does nothing.
 */
@Composable
fun BadgeView(
    badgeViewData: BadgeViewData,
    style: BadgeDisplayLocation = BadgeDisplayLocation.Grid,
    badgeDTO: DetailedBadgeDTO?
) {
    // Uses locale-aware integer formatting with grouping, so 1234 becomes "1,234" in a US locale.
    val timesEarnedCountText =
        NumberFormat.getIntegerInstance().format(badgeViewData.timesEarned)

    /*
    * Build the description used for accessibility
    * */
    val timesEarnedDescription = stringResource(
        R.string.a11y_badge_earned_description,
        timesEarnedCountText
    )
    // The leading comma lets this be appended straight after the name, giving for example "Name,
    // New".
    val newBadgeDescription = if (badgeViewData.new) {
        ", ${stringResource(R.string.new_badge)}"
    } else {
        ""
    }

    // Uses the same condition under which BadgeContent actually shows the count (grid style and
    // timesEarned above 1), so screen readers only hear what is visible.
    val showTimesEarned = badgeViewData.timesEarned > 1 && (style == BadgeDisplayLocation.Grid)

    // For example, a new grid badge earned 3 times reads as the name, then ": " plus the earned
    // text containing "3", then ", " plus the new label.
    val description = buildString {
        append(badgeViewData.name)
        if (showTimesEarned) {
            append(": $timesEarnedDescription")
        }
        append(newBadgeDescription)
    }

    val context = LocalContext.current
    // Keyed on context and badgeDTO, so the lambda is only rebuilt when either of them changes.
    val onClickAction: () -> Unit = remember(context, badgeDTO) {
        {
            if (badgeDTO != null) {
                // %d requires badgeKey to be an integral value; the string is turned into a Uri
                // for the VIEW intent.
                val uri = String.format("app://dive/badgedetails/%d", badgeDTO.badgeKey).toUri()
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).apply { addCategory(Intent.CATEGORY_BROWSABLE) }
                )
            }
        }
    }

    // At normal font scales the tile is pinned to the icon width. At large scales the Row takes no
    // width, so the name can sit beside the image instead of wrapping under it.
    if (!fontScaleSwapThresholdExceeded()) {
        Column(
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = description }
                .width(style.getIconSize())
                .clickable(onClick = onClickAction),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            BadgeContent(badge = badgeViewData, style = style)
        }
    } else {
        Row(
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = description }
                .clickable(onClick = onClickAction),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            BadgeContent(badge = badgeViewData, style = style)
        }
    }
}

@Composable
private fun BadgeContent(
    badge: BadgeViewData,
    style: BadgeDisplayLocation
) {
    // In large-font mode the outer box is SMALL_SIZE wide and wraps its content unbounded, so
    // wider children can extend past it. Otherwise requiredWidth forces the icon width regardless
    // of parent constraints.
    Box(
        modifier = if (fontScaleSwapThresholdExceeded()) {
            Modifier
                .width(BadgeViewData.SMALL_SIZE)
                .wrapContentSize(Alignment.CenterStart, fontScaleSwapThresholdExceeded())
        } else {
            Modifier.requiredWidth(style.getIconSize())
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Holds the image area, centred in the tile normally and start-aligned in large-font mode.
        Box(
            modifier = Modifier
                .width(BadgeViewData.SMALL_SIZE)
                .align(if (!fontScaleSwapThresholdExceeded()) Alignment.Center else Alignment.CenterStart),
            contentAlignment = Alignment.TopStart,
        ) {
            BadgeImageSection(
                badge = badge,
                width = style.getIconSize()
            )
        }

        if (style == BadgeDisplayLocation.Grid) {
            // The offset shrinks as the count gains digits: 5 gives 68, 42 gives 65 and 250 gives
            // 62.
            val endPadding = when {
                badge.timesEarned < 10 -> 68
                badge.timesEarned < 100 -> 65
                else -> 62
            }

            // Anchored to the bottom-start of the outer box, so it overlays the lower part of the
            // image area. In large-font mode endPadding is applied directly as start padding
            // instead of a spacer.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .then(
                        if (!fontScaleSwapThresholdExceeded()) Modifier else Modifier.padding(start = endPadding.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val timesEarnedCountText =
                    NumberFormat.getIntegerInstance().format(badge.timesEarned)
                val timesEarnedLabel = stringResource(R.string.times_earned, timesEarnedCountText)
                val timesEarnedStyle = GdsTheme.typography.bodySmall.secondaryColor()

                // Measure the label to decide whether the spacer takes the remaining width
                val timesEarnedTextMeasure =
                    rememberTextMeasurer().measure(
                        text = AnnotatedString(timesEarnedLabel),
                        style = timesEarnedStyle
                    )
                val timesEarnedTextWidth =
                    LocalDensity.current.run {
                        timesEarnedTextMeasure.size.width.toDp()
                    }

                if (!fontScaleSwapThresholdExceeded()) {
                    // Adds half the gap between the icon width and SMALL_SIZE. For example, an
                    // icon 20dp wider than SMALL_SIZE with a count of 5 gives 68 + 10 = 78dp.
                    val centeringPadding =
                        endPadding.dp + (style.getIconSize() - BadgeViewData.SMALL_SIZE) / 2

                    Spacer(
                        modifier = when {
                            // When the label plus padding would exceed LARGE_SIZE, the spacer
                            // takes all remaining row width, pushing the label to the end.
                            // Otherwise it keeps the fixed centring offset.
                            timesEarnedTextWidth + centeringPadding > BadgeViewData.LARGE_SIZE ->
                                Modifier.weight(1f)
                            else ->
                                Modifier.width(centeringPadding)
                        }
                    )
                }

                // The spacer is still placed when the count is hidden, so the row keeps its shape.
                if (badge.timesEarned > 1) {
                    Text(
                        text = timesEarnedLabel,
                        maxLines = 1,
                        style = timesEarnedStyle,
                    )
                }
            }
        }
    }

    // Emitted after the box as a sibling, so the caller's Column puts the name below the image and
    // the Row puts it to the right.
    BadgeNameLabel(
        label = badge.name,
        width = style.getIconSize()
    )
}

@Composable
private fun BadgeImageSection(
    badge: BadgeViewData,
    width: Dp,
) {
    // Large-font mode uses a fixed 84dp width instead of the style's icon width; the height stays
    // at SMALL_SIZE.
    val badgeImageSize = if (fontScaleSwapThresholdExceeded()) 84.dp else width

    Box(
        modifier = Modifier.size(badgeImageSize, BadgeViewData.SMALL_SIZE),
        contentAlignment = Alignment.TopStart
    ) {
        //Add New label at top of grid if isNew is true
        if (badge.new) {
            // Read here because theme values cannot be read inside the draw lambda.
            val backgroundColor = GdsTheme.colors.background
            // drawBehind comes before the inner padding, so the rounded background covers the
            // padded text area. zIndex 1 keeps the tag above the image, which is declared later in
            // the same box.
            Text(
                text = stringResource(R.string.new_badge).uppercase(),
                style = GdsTheme.typography.bodySmall.defaultColor(),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .drawBehind {
                        drawIntoCanvas { canvas ->
                            val paint = Paint().also { paint ->
                                paint.color = backgroundColor
                            }
                            val radius = CornerRadius(8f, 8f)
                            canvas.drawRoundRect(
                                left = 0f,
                                top = 0f,
                                right = size.width,
                                bottom = size.height,
                                radiusX = radius.x,
                                radiusY = radius.y,
                                paint = paint
                            )
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .zIndex(1f)
            )
        }

        //Badge Image
        DeviceImage(
            imageURL = badge.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(BadgeViewData.SMALL_SIZE)
                .align(Alignment.Center),
            imagePainter = painterResource(R.drawable.default_badge_image)
        )
    }
}

@Composable
private fun BadgeNameLabel(
    label: String,
    width: Dp,
) {
    // Compared by exact equality, so only a width of exactly LARGE_SIZE gets bodyLarge; every
    // other width gets bodySmall.
    val badgeNameStyle =
        when (width) {
            BadgeViewData.LARGE_SIZE -> GdsTheme.typography.bodyLarge
            else -> GdsTheme.typography.bodySmall
        }

    Text(
        text = label,
        style = badgeNameStyle.copy(
            textAlign =
                if (!fontScaleSwapThresholdExceeded()) TextAlign.Center
                else TextAlign.Start
        ).defaultColor(),
    )
}

@Composable
private fun fontScaleSwapThresholdExceeded(): Boolean {
    // The threshold is inclusive, so a font scale of exactly 2.0 already switches every part of
    // the tile to the horizontal layout.
    return LocalDensity.current.fontScale >= 2.0f
}
