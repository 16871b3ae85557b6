/*
 * Wraps the activity's default view model factory in a no-argument function, which reads the
 * factory from the activity on each call.
 */
package certifications.filter.compose

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity

class ViewModelFactoryProvider(
    private val activity: DiverCertificationsFilterActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
