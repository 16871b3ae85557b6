/*
 * Builds the intent that opens the badge list screen, with a boolean extra that says whether it
 * starts on the available tab.
 */
package app.badges

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity

object BadgeListIntents {

    @JvmStatic
    fun createIntent(context: Context, showAvailableTab: Boolean): Intent {
        val intent = Intent(context, BadgeListActivity::class.java)
        intent.putExtra("StartOnAvailableTabKey", showAvailableTab)
        return intent
    }
}
