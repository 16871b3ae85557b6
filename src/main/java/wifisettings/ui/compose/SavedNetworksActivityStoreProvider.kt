/*
 * Supplies either the activity's ViewModelStore (kind 0) or its default creation extras (any other
 * kind), as a no-argument function returning Any.
 */
package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.SavedNetworksActivity

class SavedNetworksActivityStoreProvider(
    private val activity: SavedNetworksActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
