/*
 * Supplies the settings activity's default view-model factory whenever it is invoked as a
 * zero-argument function.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity

class DefaultViewModelFactoryProvider(private val activity: SettingsActivity)
    : Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
