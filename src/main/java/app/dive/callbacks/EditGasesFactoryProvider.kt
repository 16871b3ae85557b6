/*
 * Hands out the activity's default ViewModel factory each time it is invoked, for use as a
 * factory-producer lambda.
 */
package app.dive.callbacks

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity

/** Provides the ViewModel factory for EditGasesActivity. */
class EditGasesFactoryProvider(private val activity: EditGasesActivity) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read again on every call and is not cached.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
