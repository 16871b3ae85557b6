/*
 * Runs as an action that opens a dialog fragment chosen by mode. Modes 0 and 1 both build an
 * EditPrivacyFragment whose arguments carry the private privacy type and the badges save result,
 * and show it only when a manager is present. Any other mode shows a TsbNoSignalHelpFragment.
 */
package app.badges

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.MessageWarningType

class DialogLaunchAction(
    val manager: FragmentManager?,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val key = EditPrivacyFragment.PrivacyTypeKey.Private
                val fragment = EditPrivacyFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("StateKey", EditPrivacyFragment.ResultType.BadgesSaveResult)
                    putSerializable("PrivacyTypeKey", key)
                }
                // With a null manager this mode does nothing instead of failing.
                if (manager != null) {
                    fragment.show(manager, "EditFenveTixPrivacyFragment")
                }
            }
            1 -> {
                val key = EditPrivacyFragment.PrivacyTypeKey.Private
                val fragment = EditPrivacyFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("StateKey", EditPrivacyFragment.ResultType.BadgesSaveResult)
                    putSerializable("PrivacyTypeKey", key)
                }
                if (manager != null) {
                    fragment.show(manager, "EditFenveTixPrivacyFragment")
                }
            }
            else -> {
                // Unlike modes 0 and 1, this branch requires a manager; the !! throws
                // NullPointerException when it is null.
                val notNull = manager!!
                val enum = MessageWarningType.PermissionOrTransmitterSetup
                val fragment = TsbNoSignalHelpFragment()
                fragment.show(notNull, fragment.tag)
            }
        }
    }
}
