/*
 * Supplies the hosting activity's default ViewModelProvider.Factory to a TroubleshootingFragment;
 * requireActivity throws if the fragment is not attached.
 */
package troubleshooting

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment

class ActivityViewModelFactoryProvider(private val fragment: TroubleshootingFragment)
  : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
