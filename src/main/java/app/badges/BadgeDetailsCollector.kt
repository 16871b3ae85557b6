/*
 * Reacts to each value of a flow it collects for the badge details activity, taking the branch
 * fixed by kind at construction. Each branch casts the value, so the collector must be attached to
 * a flow of the matching type. A null badge, or one already viewed or without an id, is passed
 * over.
 */
package app.badges

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// kind 0: marks an unviewed badge as viewed; else: closes when the dive is gone
class BadgeDetailsCollector(
    private val activity: BadgeDetailsActivity,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val badge = value as DetailedBadgeDTO?
                if (badge != null && badge.badgeIsViewed == false && badge.badgeId != null) {
                    val viewModel = activity.viewModel
                    val badgeId: Int = badge.badgeId!!
                    // GlobalScope ties the marking coroutine to no lifecycle, so it keeps running
                    // if the activity closes first.
                    GlobalScope.launch { MarkBadgeViewed(badgeId, viewModel) }
                }
            }
            else -> {
                val diveDetail = value as DiveDetail?
                if (diveDetail == null) {
                    activity.finish()
                }
            }
        }
    }
}
