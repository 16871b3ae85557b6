/*
 * Returns the activity's default view model provider factory, typed as Any, on every call.
 */
package certifications.ui

import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity

internal class DefaultViewModelFactoryGetter(val activity: AllDiverCertificationsActivity) :
    () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
