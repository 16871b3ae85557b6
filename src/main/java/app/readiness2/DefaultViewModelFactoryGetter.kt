/*
 * Adapts the readiness details activity into a no-argument function that returns the activity's
 * default view model factory, read afresh on each call.
 */
package app.readiness2

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity

/**
 * Supplies the activity's default view model factory.
 */
class DefaultViewModelFactoryGetter(
    private val activity: ReadinessDetailsActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
