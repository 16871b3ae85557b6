package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentViewModel
import consent.repository.ConsentTypeId
import consent2.ConsentSettings

class UploadConsentViewModelFactory(
    @JvmField val consentTypeId: ConsentTypeId,
    @JvmField val forDeviceUpload: Boolean,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted. Every call builds a new UploadConsentViewModel over the consent
     * settings, as UploadConsentActivity does.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UploadConsentViewModel(ConsentSettings(), forDeviceUpload) as T
}
