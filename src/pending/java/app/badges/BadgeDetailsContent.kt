package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import callbacks.CapturedCallback
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import designsystem.AppMaterialTheme
import overlay.BadgeDetailsOverlay
import palette.paletteColors
import palette.paletteTypography
import style.BadgeStyle
import theme.AppTheme

@Composable
fun BadgeDetailsContent(
    activity: BadgeDetailsActivity,
    badgeDetails: DetailedBadgeDTO?
) {
    val detailState = activity.viewModel.badgeDetails.collectAsState()
    // The view model's value wins. The passed-in badge is only a fallback until that loads.
    val badge = detailState.value ?: badgeDetails

    // Nothing is drawn while both are null.
    if (badge != null) {
        val modifier = Modifier
            .zIndex(2.0f)
            .fillMaxSize()
            .background(AppTheme.colors.screenBackground)

        val isLoaded = detailState.value != null
        // Keyed on activity and badge, so a new callback is built only when either changes.
        val onClick = remember(activity, badge) { CapturedCallback(9, activity, badge) }
        BadgeDetailsPanel(modifier, badge, BadgeStyle, isLoaded, false, onClick)

        val typography = paletteTypography()
        AppMaterialTheme(false, paletteColors(), typography) {
            BadgeDetailsOverlay(activity, badge, detailState)
        }
    }
}
