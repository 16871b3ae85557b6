// Roles of CallbackDispatcher that no file creates (share result, remote-config fetch, profile menu);
// moved out of CallbackDispatcher.kt unchanged and kept out of the build.
package app.remoteconfig

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import callbacks.IndexedCallback
import com.garmin.android.apps.dive.network.gcs.dto.settings.toDivePlayerProfile
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import com.garmin.android.apps.dive.ui.logs.details.DiveShareHelper
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixViewModel
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import kotlinx.coroutines.flow.StateFlow
import profile.UserProfile
import viewmodel.DiveLogViewModel

internal class CallbackDispatcherUnusedRoles(val kind: Int, val first: Any?, val second: Any?) :
    OnCompleteListener<Any?>, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * Kind 24 comes from the dive log fragment, whose activity is taken at the time of the result;
     * any other kind comes from the mini dive log activity.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            24 -> {
                val activity = (second as FenveTixFragment).requireActivity()
                DiveShareHelper.handleShareResult(result, first as DiveLogViewModel, activity)
            }
            else -> {
                DiveShareHelper.handleShareResult(result, first as MiniFenveTixViewModel, second as MiniFenveTixActivity)
            }
        }
    }

    /**
     * Activation happens only after a successful fetch. On failure, the values already active stay
     * in use and only a warning is logged.
     */
    override fun onComplete(task: Task<Any?>) {
        val configuration = first as FirebaseConfiguration
        val successful = task.isSuccessful
        val logger = FirebaseConfiguration.logger
        val info = second as FirebaseRemoteConfigInfo
        if (successful) {
            logger.debug("fetchConfig: 'fetch' result -> " + FirebaseConfiguration.describeFetchStatus(info.lastFetchStatus))
            configuration.remoteConfig.activate().addOnCompleteListener(IndexedCallback(configuration, 1))
        } else {
            logger.warn("fetchConfig: 'fetch' unsuccessful " + FirebaseConfiguration.describeFetchStatus(info.lastFetchStatus), task.exception)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handled: Boolean
        // The edit item is consumed even while the profile is still null, so the click does
        // nothing instead of passing through.
        if (item.itemId == ProfileFragment.EDIT_PROFILE_MENU_ID) {
            val fragment = first as ProfileFragment
            val profile = (fragment.viewModel.profileStore.profile as StateFlow<*>).value as UserProfile?
            if (profile != null) {
                val context = (second as Toolbar).context
                val divePlayerProfile = profile.toDivePlayerProfile()
                val displayName = profile.displayName
                fragment.startActivity(
                    EditProfileActivity.createIntent(context, divePlayerProfile, displayName ?: "", profile.userId)
                )
            }
            handled = true
        } else {
            handled = false
        }
        return handled
    }
}
