/*
 * Each instance is a no-argument click handler bound to one help-screen action and activity, so
 * invoking it again repeats the same navigation.
 */
package app.diagnostic.support

import android.content.Intent
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity
import com.garmin.android.apps.dive.ui.more.help.HelpActivity
import com.garmin.android.apps.dive.ui.more.help.ProductSupportActivity
import app.dive.util3.WebUtil

// action: 0 opens product support, 1 opens the forum, anything else opens the diagnostic report
class HelpItemClick(private val activity: HelpActivity, private val action: Int) : () -> Unit {
    override fun invoke() {
        // Only the diagnostic report is started for a result, so its outcome comes back to the
        // help activity tagged with that activity's requestCode.
        when(action) {
            0 -> activity.startActivity(Intent(activity, ProductSupportActivity::class.java))
            1 -> WebUtil.openUrl(activity, "https://forums.example/apps-software/mobile-apps-web/f/dive-android")
            else -> activity.startActivityForResult(
                Intent(activity, DiagnosticReportActivity::class.java),
                activity.requestCode
            )
        }
    }
}
