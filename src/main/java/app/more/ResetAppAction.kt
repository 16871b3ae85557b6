package app.more

import android.view.View
import app.network.NetworkMonitor
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.more.MoreFragment
import utils.DiveUtils

/**
 * The confirm button of the "Reset the app?" dialog. The reset is a sign-out, whose listeners
 * clear the local data, followed by a fresh start at StartupActivity. It runs only while online
 * and while the database query found nothing that blocks the reset.
 */
class ResetAppAction(
    private val fragment: MoreFragment,
    private val blocked: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (!NetworkMonitor.isOnline.value || blocked) return
        val context = fragment.requireContext()
        AuthenticationHelper.signOut()
        context.startActivity(DiveUtils.launchStartupActivity(context))
    }
}
