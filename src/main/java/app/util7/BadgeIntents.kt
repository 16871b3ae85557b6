package app.util7

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity

/**
 * Opens the details of [badge]; with [logId] the screen also offers the dive log it was earned
 * with.
 */
fun createBadgeDetailsIntent(context: Context, badge: DetailedBadgeDTO, logId: Long?): Intent {
    val intent = Intent(context, BadgeDetailsActivity::class.java).putExtra("BadgeKey", badge)
    if (logId != null) {
        intent.putExtra(BadgeDetailsActivity.EXTRA_LOG_ID, logId)
    }
    return intent
}
