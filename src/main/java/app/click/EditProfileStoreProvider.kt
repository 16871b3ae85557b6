/*
 * Returns the activity's view-model store for index 0 and its default creation extras for any
 * other index, both typed as Any.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileActivity

class EditProfileStoreProvider(
    val activity: EditProfileActivity, val actionIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (actionIndex) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
