/*
 * Creates a WizardViewModel from the saved-state Bundle and the wizard configuration supplied at
 * construction.
 */
package app.wizard

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class WizardViewModelFactory(
    private val savedState: Bundle?,
    private val originalConfiguration: WizardConfiguration,
) : ViewModelProvider.Factory {
    /**
     * Because the cast to T is unchecked, asking for another ViewModel class does not fail here. A
     * ClassCastException surfaces later, where the result is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds a WizardViewModel, whatever modelClass is.
        return WizardViewModel(savedState, originalConfiguration) as T
    }
}
