/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, as a Function0 producer.
 */
package app.fenvetix.edit

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity

class ViewModelFactoryGetter(private val activity: EditFenveTixActivity): Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory? {
        return activity.defaultViewModelProviderFactory
    }
}
