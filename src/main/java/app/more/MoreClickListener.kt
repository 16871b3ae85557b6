/*
 * Handles clicks on a menu row, choosing its behavior from the option index fixed at construction.
 * Option 1 waits for a database query, then builds a reset dialog whose message and button color
 * follow connectivity, and passes the query result on to ResetAppAction. Options 2 and 3, and
 * every other value above 1, log the choice and launch another app.
 */
package app.more

import android.view.View
import androidx.core.content.ContextCompat

import app.network.NetworkMonitor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.more.MoreFragment
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import kotlinx.coroutines.runBlocking

class MoreClickListener(private val fragment: MoreFragment, private val option: Int) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        if(option == 0) {
            fragment.requireActivity()
            return
        }
        if(option == 1) {
            // runBlocking holds the calling thread until the query finishes, because both the
            // dialog state and ResetAppAction need its result.
            val doDatabaseQuery = runBlocking { databaseCoroutine() }


            // Counts as available only when the device is online and the query returned false; for
            // example, being online with a true result still shows the no-connection message.
            val isInternetAvailable: Boolean = NetworkMonitor.isOnline.value && doDatabaseQuery == false
            val resetDialogue = ButtonDialog(fragment.requireContext())
            resetDialogue.titleText = fragment.getString(R.string.reset_title)
            if (!isInternetAvailable)
            {
                resetDialogue.messageText = fragment.getString(R.string.no_connection_text)
            }
            resetDialogue.setCancelable(true)
            resetDialogue.setSecondButtonDefault(fragment.getString(R.string.cancel_text))
            // The reset button is gray when a connection is available and uses the normal
            // connect-state color otherwise.
            val buttonColor = if (isInternetAvailable) R.color.rc_gray_scale_12
            else R.color.rc_demo_device_connect_state_color_normal
            resetDialogue.setFirstButton(ContextCompat.getColor(fragment.requireContext(), buttonColor),
                fragment.getString(R.string.reset_text),
                ResetAppAction(fragment, doDatabaseQuery)
            )
            resetDialogue.show()
            return
        }
        if(option == 2) {
            AppLogger.info("MoreFragment", "Selected Garmin Connect")
            DiveUtil.launchGcm(fragment.requireContext(), preferActivity = true)
        } else if (option == 3) {
            AppLogger.info("MoreFragment", "Selected CIQ")
            DiveUtil.launchJaldaRen(fragment.requireContext(), true)
        } else {
            AppLogger.info("MoreFragment", "Selected Golf")
            DiveUtil.launchGolf(fragment.requireContext(), true)
        }
    }
}
