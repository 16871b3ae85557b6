/*
 * Forwards a dive deletion from the news feed adapter to the home fragment's view model, and does
 * nothing once the fragment has no context. Both branches first make the activity's compose
 * content visible when the activity is a BaseActivity. Only the two trailing flags passed to
 * deleteDive differ between them.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.data.fenvetix.BasicUpdateNumberOption
import org.joda.time.DateTime

class FenveTixUpdateHandler(
    private val host: NewsFeedAdapter,
) : (Long?, DateTime?, Long?, List<*>?, Boolean?) -> Unit {
    override operator fun invoke(
        diveId: Long?,
        dateTime: DateTime?,
        diveNumber: Long?,
        diveConfigs: List<*>?,
        deleteAllDives: Boolean?,
    ) {
        host.homeFragment.apply {
            if (context != null) {
                // A null deleteAllDives counts as false, so it takes the branch that passes false
                // for both flags.
                if (deleteAllDives == true) {
                    val basicUpdateNumberOption =
                        BasicUpdateNumberOption.OnlyThisDive
                    (activity as? BaseActivity)?.setComposeVisible(true)
                    newsFeedViewModel.deleteDive(
                        diveId,
                        dateTime,
                        diveNumber,
                        diveConfigs,
                        basicUpdateNumberOption.appliesToAllDives,
                        basicUpdateNumberOption.isAlwaysApplyToAll,
                    )
                } else {
                    (activity as? BaseActivity)?.setComposeVisible(true)
                    newsFeedViewModel.deleteDive(diveId, dateTime, diveNumber, diveConfigs, false, false)
                }
            }
        }
    }
}
