/*
 * Reacts to the notifications screen's observed values and updates its views, with the behavior
 * chosen by kind. Kind 0 takes a preferences load result. It stops the row spinners, then either
 * copies the loaded flags into the toggles or shows an error dialog whose button closes the screen
 * through NotificationsDialogAction kind 0. Any other kind takes a Boolean enabled flag and swaps
 * the enabled and disabled layouts. When that flag is true and nothing is loaded yet, it fetches
 * preferences in the background and posts the result to preferencesLiveData.
 */
package app.valmerel

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NotificationsObserver (
    private val activity: NotificationsActivity,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val e = value as ServerResponse<NotificationPreferences?>

                activity.apply {
                    // The spinners stop before the null check, so the success path and the error
                    // path both leave the rows idle.
                    allowPushRow.setLoading(false)
                    serviceRemindersRow.setLoading(false)
                    certificationRenewalRow.setLoading(false)
                }

                val preferences = e.result
                if (preferences != null) {
                    activity.apply {
                        // Comparing with == true treats a null flag as off.
                        allowPushRow.setChecked(preferences.allowPushNotificationDiveApp == true)
                        // The reminder toggles are shown only while the app push flag is on.
                        ViewVisibility.setVisible(mBinding.reminderTogglesLayout, preferences.allowPushNotificationDiveApp == true)
                        serviceRemindersRow.setChecked(preferences.allowPushDiveGearServiceReminder == true)
                        certificationRenewalRow.setChecked(preferences.allowPushDiveCertificationRenewalReminder == true)
                    }
                } else {
                    // Preferences could not be loaded: offer to close the screen
                    ButtonDialog(activity).apply {
                        titleText = activity.getString(R.string.error_generic)
                        setFirstButtonDefault(activity.getString(R.string.settings_ok), NotificationsDialogAction(
                            activity, 0
                        ))
                    }.show()
                }
            }

            else -> {
                val e = value as Boolean
                activity.apply {

                    ViewVisibility.setVisible(mBinding.notificationsDisabledLayout, !e)
                    ViewVisibility.setVisible(mBinding.notificationsEnabledLayout, e)

                    val savedViewModel = activity.viewModel
                    // Skipping the fetch when a value already exists avoids reloading on every
                    // true emission. A posted error response also counts as a value, so it is not
                    // retried here.
                    if (e && savedViewModel.preferencesLiveData.value == null) {
                        // Running in viewModelScope ties the request to the view model, not to
                        // this observer. Because it runs off the main thread, the LiveData must be
                        // updated with postValue.
                        savedViewModel.viewModelScope.launch(Dispatchers.Default) {
                            coroutineScope {
                                try {
                                    val preferences = GcNotificationApi.getNotificationPreferences().await()
                                    savedViewModel.preferences = preferences
                                    savedViewModel.preferencesLiveData.postValue(ServerResponse(preferences))
                                } catch (e: Exception) {
                                    savedViewModel.let {
                                        it.preferencesLiveData.postValue(ServerResponse(error = e))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
