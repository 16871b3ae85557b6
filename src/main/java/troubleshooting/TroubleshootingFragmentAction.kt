/*
 * Click action for TroubleshootingFragment chosen by type. Type 0 opens the store for the Dive
 * activity type, passing whether the service config flag is set. Any other type opens the URL from
 * WebUtil.getSupportUrl.
 */
package troubleshooting

import app.util6.isFlagSet
import app.input.ActivityType
import app.input.StoreNavigation
import app.dive.util3.SsoUtil
import app.dive.util3.WebUtil
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment

class TroubleshootingFragmentAction(private val fragment: TroubleshootingFragment,
                                    private val type: Int): Function0<Unit> {
  override fun invoke() {
    when (type) {
      0 -> {
        StoreNavigation.openStore(
          fragment.requireContext(),
          ActivityType.Dive,
          isFlagSet(SsoUtil.getServiceConfig())
        )
      }
      else -> {
        WebUtil.openUrl(fragment.requireContext(), WebUtil.getSupportUrl())
      }
    }
  }
}
