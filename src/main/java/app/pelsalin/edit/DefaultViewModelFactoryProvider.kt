/*
 * Returns the activity's default ViewModel factory, typed as Any, each time it is invoked.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity

class DefaultViewModelFactoryProvider(val activity: EditPelsaLinActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory    }
