package profileactions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmin.android.apps.dive.ui.profile.ProfileFragment

/**
 * Pull-to-refresh on another player's profile: counts a load in progress, so the spinner stays
 * until the response releases it, and fetches that player's profile again.
 */
class ProfileRefreshListener(
    private val fragment: ProfileFragment,
    private val playerId: Long,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.profileViewModel.load()
        fragment.profileViewModel.fetchActivity(playerId)
    }
}
