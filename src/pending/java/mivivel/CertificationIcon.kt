/*
 * Renders a circular certification-status badge. Its fill colour, icon and spoken description are
 * each chosen from the isCertified flag. The color parameter feeds only the shadow drawer, while
 * the fill comes from theme colors.
 */
package mivivel

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import app.icons.CalendarIcon
import app.icons.WarningIcon
import app.dive.lambdas.MultiCaseLambda
import app.badges.BadgeShadowDrawer
import theme.GdsTheme

/**
 * A simple icon used to render the certification status.
 */
@Composable
private fun CertificationIcon(
    isCertified: Boolean,
    color: Color,
) {
    // Resolved once here and attached to the Box semantics; the inner Icon passes a null
    // description, so the status is announced only once.
    val contentDesc = stringResource(
        when (isCertified) {
            true -> R.string.tts_backup_certified_title
            false -> R.string.tts_backup_uncertified_title
        }
    )
    // Sizes are given in sp and converted to dp, so the 24sp badge and its 14sp icon grow with the
    // user's font scale.
    Box(
        modifier = Modifier
            .size(with(LocalDensity.current) { 24.sp.toDp() })
            .clip(CircleShape)
            .background(
                color = when (isCertified) {
                    // Badge fill comes from the theme, not from the color argument.
                    true -> GdsTheme.colors.certifiedBadge
                    false -> GdsTheme.colors.uncertifiedBadge
                },
                shape = CircleShape
            )
            .drawBehind(remember(color) { BadgeShadowDrawer(color.value.toLong(), 3) })
            .semantics(properties = remember(contentDesc) { MultiCaseLambda(contentDesc, 3) }),
        contentAlignment = Alignment.TopStart
    ) {
        // Centred inside the Box even though the Box aligns its content to TopStart.
        Icon(
            imageVector = when (isCertified) {
                true -> CalendarIcon
                false -> WarningIcon
            },
            contentDescription = null,
            modifier = Modifier
                .size(with(LocalDensity.current) { 14.sp.toDp() })
                .align(Alignment.Center),
            tint = GdsTheme.colors.badgeIcon
        )
    }
}
