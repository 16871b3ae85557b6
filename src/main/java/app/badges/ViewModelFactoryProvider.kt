/*
 * Supplies the activity's default ViewModel factory lazily, wherever a factory producer function
 * is expected.
 */
package app.badges

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity

class ViewModelFactoryProvider(
    private val activity: BadgeDetailsActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
