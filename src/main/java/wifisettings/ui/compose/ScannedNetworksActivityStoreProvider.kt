package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.ScannedNetworksActivity

class ScannedNetworksActivityStoreProvider(
    val activity: ScannedNetworksActivity,
    val kind: Int
) : Function0<Any?> {
    // Kind 0 supplies the activity's view model store, any other kind its default creation extras.
    override fun invoke(): Any? {
        // Both values are read from the activity at call time, not captured at construction.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
