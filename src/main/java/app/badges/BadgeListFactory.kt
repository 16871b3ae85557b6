/*
 * Gives callers, on each call, the given badge list activity's default ViewModel factory.
 */
package app.badges

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity

class BadgeListFactory(private val receiver: BadgeListActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return receiver.defaultViewModelProviderFactory
    }
}
