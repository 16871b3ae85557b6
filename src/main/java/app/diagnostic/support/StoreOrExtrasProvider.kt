/*
 * Returns the activity's view model store for selector 0, and its default creation extras for any
 * other selector.
 */
package app.diagnostic.support

import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity

class StoreOrExtrasProvider(val activity: DiagnosticReportActivity, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
