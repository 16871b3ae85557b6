/*
 * Function object that returns the activity's default ViewModel factory only when it is invoked.
 */
package tsb.ui

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class ViewModelFactoryLambda(private val t: TsbActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = t.defaultViewModelProviderFactory
}
