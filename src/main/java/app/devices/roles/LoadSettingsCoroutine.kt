/*
 * Runs the settings fetch inside coroutineScope, so run returns only after the fetch and any
 * children it starts have finished.
 */
package app.devices.roles

import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel
import kotlinx.coroutines.coroutineScope

class LoadSettingsCoroutine(private val viewModel: RoleSelectionViewModel){
  suspend fun run(){
    coroutineScope {
      FetchAppSettingsCoroutine(viewModel).run()
    }
  }
}
