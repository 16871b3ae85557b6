/*
 * Acts as a no-argument function that returns the activity's view-model store when selector is
 * zero, and its default creation extras otherwise.
 */
package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.TestConnectionActivity

class ActivityStoreProvider(
    private val activity: TestConnectionActivity,
    private val selector: Int,
) : Function0<Any> {
    override fun invoke(): Any = if (selector != 0) {
        activity.defaultViewModelCreationExtras
    } else {
        activity.viewModelStore
    }
}
