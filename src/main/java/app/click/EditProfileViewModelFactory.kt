/*
 * Creates an EditProfileViewModel seeded with the given profile, name and image URI, whatever
 * class is requested.
 */
package app.click

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel

class EditProfileViewModelFactory(
    val profile: DivePlayerProfile?, val name: String?, val imageUri: Uri?
) : ViewModelProvider.Factory {
    /**
     * Callers must request EditProfileViewModel, because type erasure means this cast is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditProfileViewModel(profile, name, imageUri) as T
    }
}
