/*
 * Reacts to a delete or update response by hiding the compose layer, then either recording the
 * success on the activity or showing the error once in a bottom banner. A successful delete also
 * calls onBackPressed to leave the screen.
 */
package app.gear.detail

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity

// kind 0 observes the result of deleting the gear, any other kind the result of updating it
class GearDetailResultObserver(val kind: Int, val activity: GearDetailActivity) : Observer<Any> {
    override fun onChanged(arg: Any) {
        val response = arg as ServerResponse<*>
        when (kind) {
            0 -> run {
                activity.setComposeVisible(false)
                val error = response.error
                if (error == null) {
                    activity.hasDeletedGear = true
                    activity.onBackPressed()
                } else if (!response.hasDisplayedError) {
                    response.hasDisplayedError = true
                    BaseActivity.showBottomBanner(activity, LoggedErrorException(activity, error))
                }
            }
            else -> run {
                activity.setComposeVisible(false)
                val error = response.error
                if (error == null) {
                    // Only a flag is set here; unlike a delete, a successful update keeps the
                    // screen open.
                    activity.hasChangedGear = true
                } else if (!response.hasDisplayedError) {
                    response.hasDisplayedError = true
                    BaseActivity.showBottomBanner(activity, LoggedErrorException(activity, error))
                }
            }
        }
    }
}
