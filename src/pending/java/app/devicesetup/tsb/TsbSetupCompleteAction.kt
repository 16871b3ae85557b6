/*
 * Function object bound to the setup-complete fragment. Action 0 builds the Tsb to save, starts
 * caching it in the background and stores the job on the view model so a second run is not
 * started. Any other code sends the wizard forward with an abort flag and the CacheTsb error. The
 * caching job reports its result back through the view model's loading value.
 */
package app.devicesetup.tsb

import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TsbSetupCompleteAction(
    private val fragment: TsbSetupCompleteFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val shareLocation = fragment.discoveredTsbViewModel.shareLocation
                // The Tsb passed in the arguments under mUpdatedTsbKey takes priority; if there
                // are no arguments or no such entry, the currently selected Tsb is used.
                val discoveredTsb =
                    fragment.arguments?.let {
                        BundleCompat.getParcelable(it, "mUpdatedTsbKey", Tsb::class.java)
                    } ?: fragment.discoveredTsbViewModel.selectedTsbStateFlow.value
                // hideLocation is the inverse of shareLocation, so true gives false; a null
                // shareLocation leaves hideLocation null. A null Tsb stays null here and fails
                // later in cacheTsbCoroutine.
                val tsb = discoveredTsb?.copy(hideLocation = shareLocation.value?.not())
                val viewModel = fragment.completeViewModel
                val loading = viewModel.loading
                // Start caching only if nothing is cached yet and no caching job is running
                if (loading.value?.data == null) {
                    val job = viewModel.cacheJob
                    if (job == null || !job.isActive) {
                        // Before the job starts, loading is reset to a ServerResponse built with
                        // no arguments; the job then runs on Dispatchers.IO within viewModelScope.
                        loading.value = ServerResponse()
                        viewModel.cacheJob =
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.cacheTsbLauncherCoroutine(tsb)
                            }
                    }
                }
                // This is set whether or not a new caching job was launched.
                fragment.completeViewModel.hasStarted.value = true
            }
            else ->
                fragment.navigateWizard(
                    mapOf(
                        "shouldAbortKey" to true,
                        "errorKey" to TsbSetupError.CacheTsb,
                    ),
                    WizardViewModel.WizardDirection.Forward,
                )
        }
    }
}
