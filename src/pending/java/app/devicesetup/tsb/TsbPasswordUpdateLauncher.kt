/*
 * Runs a TsbPasswordUpdater for the given view model, password and TSB inside a coroutineScope, so
 * launch returns once update returns.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordViewModel
import kotlinx.coroutines.coroutineScope

class TsbPasswordUpdateLauncher(
  private val viewModel: TsbCreatePasswordViewModel,
  private val newPassword: String,
  private val discoveredTsb: Tsb?
) {
  suspend fun launch() {
    coroutineScope {
      TsbPasswordUpdater(viewModel, newPassword, discoveredTsb).update()
    }
  }
}
