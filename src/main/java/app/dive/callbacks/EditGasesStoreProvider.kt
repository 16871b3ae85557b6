package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity

/** Provides the ViewModel store ([type] 0) or the default creation extras of EditGasesActivity. */
class EditGasesStoreProvider(private val activity: EditGasesActivity, val type: Int) : () -> Any {
    /**
     * Type 0 returns the ViewModel store; any other value returns the default creation extras.
     */
    override fun invoke(): Any = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
