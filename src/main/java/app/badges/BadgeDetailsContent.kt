package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import app.background.BadgeTranslationManager
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import kotlinx.coroutines.launch
import theme.AppTheme

@Composable
fun BadgeDetailsContent(
    activity: BadgeDetailsActivity,
    badgeDetails: DetailedBadgeDTO?
) {
    val detailResponse = activity.viewModel.detailState.collectAsState()
    val detailState = rememberUpdatedState(detailResponse.value?.result)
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
        // The share button shares the card that BadgeDetailsScreen records below.
        val onClick: () -> Unit = remember(activity, badge) {
            { activity.lifecycleScope.launch(block = ShareBadgeCoroutine(activity)) }
        }
        BadgeDetailsView(modifier, badge, BadgeTranslationManager, isLoaded, false, onClick)

        // The recorded card is drawn in the light theme.
        AppTheme(darkTheme = false) {
            BadgeDetailsScreen(activity, badge, detailState)
        }
    }
}
