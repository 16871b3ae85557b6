/*
 * Assembles the upload consent screen: it reads the stored DI_CONNECT_UPLOAD status, decides off
 * the main thread whether device upload consent must be asked, takes the activity-scoped
 * ConsentViewModel, reconnects its textState and dialogState to the activity's parent observers,
 * then gives a ConsentFeatureFragment its Bundle and passes it to UploadConsentStateHandler.
 * LiveData.observe needs the main thread, and withContext resumes on the caller's context, so
 * callers must start it there.
 */
package app.consent

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.consent.ui.ConsentViewModelFactory
import app.consent.ui.DeviceUploadAction
import app.consent2.ConsentActionObserver as ConsentObserverForwarder
import app.consent2.ConsentRepository
import app.observers.LiveDataObserver
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.android.consent.ui.ConsentFeatureFragment
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that builds the consent fragment for the upload consent activity
 * and hands it to the activity.
 */
suspend fun ConsentSetupCoroutine(activity: UploadConsentActivity) {
    // Get current consent state
    val preconsentType = ConsentTypeId.DI_CONNECT_UPLOAD
    val preconsentStatus = ConsentRepository.getConsentPrefs().getConsentStatus(preconsentType)

    // Commits the built fragment into the activity
    val commitConsentFragment = UploadConsentStateHandler(activity, 1)
    val parentViewStateObserver = activity.parentViewStateObserver

    // Get the view model
    val viewModel = activity.viewModel
    val parentActionObserver = activity.parentActionObserver

    // Check if device upload consent is required
    val requiresConsent = withContext(Dispatchers.IO) {
        DeviceSyncConsentCheck(viewModel)
    }
    // Example: if no AccountDeviceSync state comes back, or it is already enabled, the check is
    // false and NO_ACTION goes into the Bundle.
    val deviceUploadAction = if (requiresConsent) {
        DeviceUploadAction.ASK_FOR_DEVICE_UPLOAD
    } else {
        DeviceUploadAction.NO_ACTION
    }

    // Initialize ViewModel
    val factory = ConsentViewModelFactory()
    // Scoped to the activity, so get returns the ConsentViewModel already stored there and calls
    // the factory only the first time.
    val vmProvider = ViewModelProvider(activity, factory)
    val fragment = vmProvider.get(ConsentViewModel::class.java)

    // Observe text state
    fragment.textState.removeObservers(activity)
    val consentlistener = LiveDataObserver(ConsentObserverForwarder(parentViewStateObserver, 1), 3)
    fragment.textState.observe(activity, consentlistener)

    // Observe dialog state
    val dialogState = fragment.dialogState
    dialogState.removeObservers(activity)
    val actionListener = LiveDataObserver(ConsentObserverForwarder(parentActionObserver, 2), 3)
    dialogState.observe(activity, actionListener)

    // Build fragment arguments
    val arguments = Bundle()
    val fragmentObj = ConsentFeatureFragment()
    val fragmentArgs = if (preconsentType == ConsentTypeId.DI_CONNECT_UPLOAD) {
        arguments.putSerializable("extra_consent_type_id", ConsentTypeId.DI_CONNECT_UPLOAD)
        arguments.putParcelable("extra_consent_status", preconsentStatus)
        arguments.putParcelable("extra_consent_text_dto", null)
        arguments.putSerializable("extra_device_upload_action", deviceUploadAction)
        arguments
    } else {
        arguments.putSerializable("extra_consent_type_id", preconsentType)
        arguments.putParcelable("extra_consent_status", preconsentStatus)
        arguments.putParcelable("extra_consent_text_dto", null)
        arguments
    }
    fragmentObj.arguments = fragmentArgs
    commitConsentFragment.invoke(fragmentObj)
}
