/*
 * Drives one dynamic settings section inside SettingsActivity, from loading to exit. Construction
 * shows the progress overlay and fetches the section; FetchCallback then starts SettingsFragment
 * or reports the failure. On leaving, saveDeviceSettings compares the section's entry in the
 * session map with the model's current values. It then closes, asks the user to confirm leaving,
 * or calls performSave. performSave sends both DTOs and the changed fields through the configured
 * network tunnel, with SaveCallback handling the result; without internet it offers retry dialogs
 * counted by the activity's pendingTab. Exits go through closeSettings, which clears caches and
 * finishes the activity.
 */
package app.settings4

import android.app.Activity
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.actionbar.DialogAction
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration
import app.log.DialogButtonClickListener
import app.filter.DispatchLambda
import app.log.ConnectionType
import app.onboarding3.Utils2
import app.settings3.DynamicSettingsInitializer
import app.settings7.SettingsViewModelFactory
import app.settings8.DataLoaderFactory
import app.support.SharedHelpers
import app.util2.DynamicSettingsLogger
import app.util2.JSONUtil
import app.util7.createDataLoader
import app.dispatch2.MultiRoleHandler
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.android.apps.dive.ui.SaveUserSettingsLauncher
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import org.json.JSONException
import org.json.JSONObject

class SettingsCoordinator(
    val settingsActivity: SettingsActivity,
    val sectionName: String,
    val deepLinkTarget: String?
) {
    val logger = DynamicSettingsLogger("SettingsCoordinator", "")
    val settingsDataModel = SettingsDataModel()
    /**
     * ViewModelProvider scopes the view model to the activity. The factory, built over this
     * coordinator's data model, is used only when no instance exists yet.
     */
    val viewModel =
        ViewModelProvider(settingsActivity, SettingsViewModelFactory(settingsDataModel)).get(
            SettingsViewModel::class.java
        )

    init {
        logger.logDebug("start: ")
        val backMenuItemId = SettingsBaseActivity.backMenuItemId
        settingsActivity.showProgressOverlay(true)
        // A failed fetch leaves the model without view attributes, which FetchCallback reports as
        // a failure.
        settingsDataModel.fetch(sectionName) { FetchCallback(this).invoke(it.viewAttrs.isNotEmpty()) }
    }

    companion object {
        /**
         * Replaces the contents of settings_fragment_container with a new SettingsFragment, which
         * receives the data model as a parcelable argument. commit() runs the transaction later on
         * the main thread, and calling it after the activity has saved its state throws.
         */
        fun startFragment(coordinator: SettingsCoordinator) {
            coordinator.logger.logDebug("startFragment: ")
            val dataModel = coordinator.settingsDataModel
            val bundle = Bundle()
            val fragment: Fragment = SettingsFragment()
            bundle.putParcelable("SETTINGS_DATA_MODEL_BUNDLE", dataModel)
            fragment.arguments = bundle
            coordinator.settingsActivity.supportFragmentManager.beginTransaction().replace(R.id.settings_fragment_container, fragment).commit()
        }
    }

    fun saveDeviceSettings(z: Boolean) {
        val section = sectionName
        val log = logger
        log.logDebug(Utils2.appendTwoStrings(StringBuilder("saveDeviceSettings: section=["), section, "]"))
        // This section's entry in the session map is serialized as the original DTO. If the entry
        // is missing, the DTO stays null and the method takes the error exit at the end.
        val sessionValues = DynamicSettingsInitializer.sessionGate.target
        val map = (sessionValues as Map<*, *>)[section] as Map<String, Any?>?
        val originalDto: String? = if (map != null) {
            val jsonLogger = JSONUtil.logger
            SharedHelpers.mapToJsonString(map as Map<String?, Any?>)
        } else {
            null
        }
        val jsonLogger = JSONUtil.logger
        // The model's current values become the updated DTO.
        val updatedDto = SharedHelpers.mapToJsonString(settingsDataModel.getDataValue() as Map<String?, Any?>)
        log.logDebug(Utils2.concat5("saveDeviceSettings: \nOriginalDTO=", originalDto, " \n UpdatedDTO=", updatedDto, "\n"))
        val activity = settingsActivity
        if (originalDto != null && updatedDto != null) {
            try {
                // The try also covers performSave, so a JSONException from either the diff or
                // performSave's JSON parsing reaches the catch below. A null diff is treated as an
                // empty one.
                val diffJsonObjects = SharedHelpers.diffJsonObjects(originalDto, updatedDto)
                val differenceMap = diffJsonObjects ?: HashMap<String, Any?>()
                log.logDebug("Changes in the DTO=" + differenceMap + "\n")
                // For example, one edited field gives a one-entry map and takes the save path,
                // while identical DTOs give an empty map and close without saving.
                if (differenceMap.size > 0) {
                    log.logbackDebug("Changes made. Need to save.")
                    // Confirmation is asked only when z is false and the action bar save type is
                    // CancelConfirm. The user's answer goes to a DispatchLambda bound to this
                    // coordinator; every other case saves at once.
                    if (!z && settingsDataModel.getActionBarSaveType() == DialogAction.CancelConfirm) {
                        ConnectionType.ui.confirmLeave(activity) { DispatchLambda(this, 15).invoke(it) }
                    } else {
                        performSave(originalDto, updatedDto, differenceMap)
                    }
                } else {
                    log.logbackDebug("No differences in Settings change.")
                    closeSettings(false, null)
                }
            } catch (e: JSONException) {
                // The banner appears only when the app's primary activity is a BaseActivity.
                // Settings close in either case.
                log.logbackError("Frame difference " + e)
                val appTunnel = DynamicSettingsInitializer.getAppTunnel()
                val message = activity.getString(R.string.error_generic)
                val primaryActivity = appTunnel.primary as Activity?
                if (primaryActivity is BaseActivity) {
                    BaseActivity.showBottomBanner(primaryActivity, ErrorMessageItem(message))
                }
                closeSettings(false, null)
            }
            // Returning here keeps the null-DTO error exit below from also running.
            return
        }
        log.logbackError("Either updated or original DTO is null")
        val appTunnel = DynamicSettingsInitializer.getAppTunnel()
        val message = activity.getString(R.string.error_generic)
        val primaryActivity = appTunnel.primary as Activity?
        if (primaryActivity is BaseActivity) {
            BaseActivity.showBottomBanner(primaryActivity, ErrorMessageItem(message))
        }
        closeSettings(false, null)
    }

    /**
     * Sends the changes when the activity reports internet, and otherwise offers a retry dialog.
     * Each online branch returns or throws, so the code after the if runs only without internet.
     */
    fun performSave(originalDto: String, updatedDto: String, differenceMap: HashMap<String, Any?>) {
        var result: Unit? = Unit
        val activity = settingsActivity
        if (activity.hasInternet) {
            val section = sectionName
            // Resetting pendingTab to 1 on each online attempt means the offline retry count only
            // rises across consecutive offline tries.
            activity.pendingTab = 1
            activity.showProgressOverlay(false)
            val jsonLogger = JSONUtil.logger
            // The request carries the section, both full DTOs and the changed fields as JSON.
            val differenceJson = SharedHelpers.mapToJsonString(differenceMap as Map<String?, Any?>)
            val saveRequest = MultiRoleHandler(section, originalDto, updatedDto, differenceJson)
            val networkTunnel = DynamicSettingsInitializer.getNetworkTunnel()
            val saveCallback = SaveCallback(this, saveRequest, originalDto, updatedDto, differenceMap)
            // For tunnel kind 2, a user-settings save is launched in the tunnel's own coroutine
            // scope. Only the User section is handled there, and other sections throw. valueOf
            // also throws IllegalArgumentException for a section name that is not an enum
            // constant.
            when (networkTunnel.kind) {
                2 -> {
                    when (SettingsTunnel.SettingsType.valueOf(section)) {
                        SettingsTunnel.SettingsType.User -> {
                            val task = SaveUserSettingsLauncher(saveRequest, saveCallback)
                            val scope = networkTunnel.tertiary as kotlinx.coroutines.CoroutineScope
                            scope.launch(block = task)
                            return
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> {
                    // The request's tertiary value is parsed as JSON text. An empty object means
                    // there is nothing to send, so discardChanges closes the screen as unsaved.
                    val requestJson = saveRequest.tertiary as String
                    if (JSONObject(requestJson).length() == 0) {
                        saveCallback.discardChanges()
                        return
                    }
                    val loaderLog = DataLoaderFactory.LOG
                    val networkConfiguration = networkTunnel.primary as NetworkConfiguration?
                    val deviceSettingsConfiguration = networkTunnel.secondary as DeviceSettingsConfiguration?
                    val loader = createDataLoader(networkConfiguration, deviceSettingsConfiguration, section)
                    if (loader != null) {
                        // Before the callback reaches the loader, it is wrapped together with the
                        // section and the request.
                        loader.saveSettings(saveRequest, MultiRoleHandler(saveCallback, section, saveRequest, 13))
                        return
                    }
                    saveCallback.onError("Did not find save loader", NullPointerException())
                    return
                }
            }
        }
        val jsonLogger = JSONUtil.logger
        val differenceJson = SharedHelpers.mapToJsonString(differenceMap as Map<String?, Any?>)
        // A null differenceJson closes the screen through the null result below, and an empty
        // object closes it directly. Any actual change shows a dialog.
        result = if (differenceJson != null) {
            if (JSONObject(differenceJson).length() > 0) {
                val saveAttempts = activity.pendingTab
                val dialogHolder = activity.dialogHolder
                val dialog =
                    if (saveAttempts <= 2) {
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.settings_save_failed_title))
                            .setMessage(activity.getString(R.string.settings_load_failed_message))
                            .setPositiveButton(
                                activity.getString(R.string.privacy_save_result_collector_res),
                                ConfirmSaveClickListener(this, originalDto, updatedDto, differenceMap, 0)
                            )
                            .setNegativeButton(
                                activity.getString(R.string.settings_cancel),
                                DialogButtonClickListener(DialogCancelAction, 1)
                            )
                            .create()
                    } else {
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.settings_save_attempts_exceeded_title))
                            .setMessage(activity.getString(R.string.settings_sync_failed_message))
                            .setPositiveButton(
                                activity.getString(R.string.settings_ok),
                                DialogDiscardListener(this, 0)
                            )
                            .create()
                    }
                dialogHolder.showDialog(dialog)
                Unit
            } else {
                closeSettings(false, null)
                Unit
            }
        } else {
            null
        }
        if (result == null) {
            closeSettings(false, null)
        }
    }

    /**
     * Clears this section's caches and then finishes the activity. wasSaved is forwarded to each
     * clearCaches call.
     */
    fun closeSettings(wasSaved: Boolean, saveResult: MultiRoleHandler?) {
        val section = sectionName
        val log = logger
        log.logbackDebug(
            Utils2.appendTwoStrings(
                StringBuilder("Closing "),
                section,
                " settings."
            )
        )
        // The == compares with equals. When both tunnels are the same object, its caches are
        // cleared only once; otherwise both tunnels are cleared.
        if (DynamicSettingsInitializer.getNetworkTunnel() == DynamicSettingsInitializer.getAppTunnel()) {
            DynamicSettingsInitializer.getAppTunnel().clearCaches(section, wasSaved)
        } else {
            DynamicSettingsInitializer.getNetworkTunnel().clearCaches(section, wasSaved)
            DynamicSettingsInitializer.getAppTunnel()
                .clearCaches(section, wasSaved)
        }
        settingsActivity.finish()
    }
}
