package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.UpdatePasswordActivity

/**
 * Lets one class stand in for both lazy providers a view model lookup takes from the activity.
 */
internal class ViewModelProviderLambda(
    private val activity: UpdatePasswordActivity,
    private val mode: Int
) : Function0<Any> {
    // Mode 0 supplies the view model store, any other mode the default creation extras.
    override fun invoke(): Any = when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
