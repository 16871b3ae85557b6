/*
 * Returns the activity's default view-model factory on every call, typed as Any.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileActivity

class EditProfileFactoryProvider(
    val activity: EditProfileActivity,
) : Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
