/*
 * Runs the certification save inside a new coroutineScope, which suspends until the save and any
 * children launched in that scope finish.
 */
package app.certification.edit

import android.content.Context
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import kotlinx.coroutines.coroutineScope

suspend fun saveCertificationLauncher(viewModel: EditDiverCertificationViewModel, context: Context) {
    coroutineScope {
        saveCertificationSuspend(this, viewModel, context)
    }
}
