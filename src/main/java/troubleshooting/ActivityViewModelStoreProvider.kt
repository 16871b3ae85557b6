/*
 * Supplies activity-level view model parts to a TroubleshootingFragment: type 0 returns the
 * activity's viewModelStore, and any other type returns its defaultViewModelCreationExtras.
 */
package troubleshooting

import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment

class ActivityViewModelStoreProvider(private val fragment: TroubleshootingFragment,
                                     private val type: Int): Function0<Any> {
  override fun invoke(): Any {
    return when (type) {
      0 -> {
        fragment.requireActivity().viewModelStore
      }
      else -> {
        fragment.requireActivity().defaultViewModelCreationExtras
      }
    }
  }
}
