/*
 * Maps a menu option index to an action, which runs when the object is invoked. It returns Any
 * because the branches return different things. Option 0 returns a ProfileViewModel, and options 1
 * to 4 log the choice, start a screen or the legal gateway, and return Unit. Every other index
 * returns the fragment's locationRequestCode argument.
 */
package app.more

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.more.MoreFragment
import com.garmin.android.apps.dive.ui.more.help.HelpActivity
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import com.garmin.android.apps.dive.ui.profile.devices.DeviceIntents
import app.dive.util3.AppLogger
import app.dive.helpers.DiveAppHelpers as Helpers
import com.garmin.android.lib.legal.LegalDocumentEnum

class MoreMenuAction(private val fragment: MoreFragment, private val option: Int) : () -> Any
{
    override fun invoke(): Any
    {
        if(option == 0 ) {
            // A ViewModelProvider scoped to the fragment gives back the same ProfileViewModel on
            // each call for as long as the fragment's store lives.
            return ViewModelProvider(fragment).get(ProfileViewModel::class.java)
        }
        if(option == 1 )
        {
            AppLogger.info("MoreFragment", "Selected Acme Devices")
            val intent = DeviceIntents.createIntent(fragment.requireContext(), null)
            fragment.startActivity(intent)
            return Unit
        }
        if(option == 2 )
        {
            AppLogger.info("MoreFragment", "Settings selected")
            fragment.startActivity(Intent(fragment.requireActivity().baseContext, SettingsActivity::class.java))
            return Unit
        }
        if(option == 3 )
        {
            AppLogger.info("MoreFragment", "Help selected")
            fragment.startActivity(Intent(fragment.requireActivity().baseContext, HelpActivity::class.java))
            return Unit
        }
        if(option == 4)
        {
            AppLogger.info("MoreFragment", "Activity Tracking Accuracy selected")
            Helpers.startLegalGateway(fragment.requireActivity(), 0, LegalDocumentEnum.ACTIVITY_TRACKING_ACCURACY_DISCLAIMER, false)
            return Unit
        }
        // Bundle.getInt gives 0 for a missing key, so this throws only when the fragment has no
        // arguments bundle at all.
        return fragment.arguments?.getInt("locationRequestCode") ?: throw IllegalStateException("Missing location code.")
    }
}
