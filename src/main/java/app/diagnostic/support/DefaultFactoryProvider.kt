/*
 * Supplies the diagnostic report activity's default view model factory each time it is invoked.
 */
package app.diagnostic.support

import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity

class DefaultFactoryProvider(val activity: DiagnosticReportActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
