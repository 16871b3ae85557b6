/*
 * Shows one dynamic settings section chosen by the launching intent, and saves or discards the
 * user's edits when they leave. onCreate closes the screen if the library has no tunnel; otherwise
 * it builds a coordinator from the "DynamicSettingInitializer_Section" extra. onActivityResult
 * merges data returned by child screens into the coordinator's data model and republishes it to
 * the view model. onBackPressed at the root compares the cached copy of the section with the
 * edited data to decide between saving and exiting. Every handler reads settingsCoordinator, so
 * onCreate must have set it first or a lateinit access exception is thrown.
 */
package com.garmin.androiddynamicsettings.presentationlayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.garmin.androiddynamicsettings.constants.ViewValues
import com.garmin.androiddynamicsettings.viewmodel.SettingsViewModel
import org.json.JSONException
import settingslib.dynamic.core.R
import settingslib.dynamic.core.coordinator.BaseSettingsCoordinator
import settingslib.dynamic.core.sdk.DynamicSettingsLibrary
import settingslib.dynamic.core.util.JsonHelper
import app.util2.DynamicSettingsLogger
import java.io.Serializable

/**
 * Container activity for Device Settings.
 */
class SettingsActivity : SettingsBaseActivity() {

    var pendingRequest = 1

    var pendingResult = 1

    private val logger2: DynamicSettingsLogger = DynamicSettingsLogger("SettingsActivity", "")

    /**
     * Settings Coordinator for the section received in onCreate.
     */
    lateinit var settingsCoordinator: BaseSettingsCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dsl_activity_settings)

        logger2.d("onCreate: ")

        // If no tunnel, show error and eject
        if (DynamicSettingsLibrary.tunnel == null) {
            logger2.e("No Tunnel")
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
            finish()
            // Returning here leaves settingsCoordinator unset, so the activity must finish before
            // any later callback reads it.
            return
        }

        // Determine which settings section to show
        val extras = intent.extras
        if (extras != null) {
            extras.getString("DynamicSettingInitializer_Section")?.let { sectionName ->
                logger2.d("onCreate: Got section $sectionName")
                // The coordinator is built only when the section extra is present; nothing else
                // assigns it.
                settingsCoordinator = BaseSettingsCoordinator(this, sectionName)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val coordinator = settingsCoordinator
        var list: ArrayList<*>? = null
        // Only RESULT_OK changes the data model, but every result still reposts the data at the
        // end.
        if (resultCode == Activity.RESULT_OK) {
            val stringExtra = data?.getStringExtra("activityForResult")
            val serializable: Serializable? = data?.getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE")
            try {
                // A missing extra casts to a null list; a non-list value is caught below.
                list = serializable as ArrayList<*>?
            } catch (e: ClassCastException) {
                // The extra is not a list and is ignored
            }
            if (stringExtra != null) {
                coordinator.logger.d("Got updated data: \n $stringExtra \n")
                // Code 963 replaces the whole data map with the returned JSON. Code 9630 copies
                // only the alarms key, so returned JSON without that key stores null there. Any
                // other code ignores the string.
                when (requestCode) {
                    963 -> coordinator.dataModel.dataValue = JsonHelper.jsonToMap(stringExtra)
                    9630 -> {
                        val map = JsonHelper.jsonToMap(stringExtra)
                        val dataValue = coordinator.dataModel.dataValue
                        val key = ViewValues.ALARMS.key
                        dataValue[key] = map[key]
                    }
                }
            }
            if (list != null) {
                coordinator.logger.d("Got updated data: \n $list \n")
                // The returned list is stored only for request 9631, under the controls menu key.
                if (requestCode == 9631) {
                    coordinator.dataModel.dataValue[ViewValues.CONTROLS_MENU_LIST.key] = list
                }
            }
        }
        val viewModel: SettingsViewModel = coordinator.viewModel
        viewModel.logger.d("invalidate Data Objects")
        // Posting the current map makes observers refresh even when no result data was applied.
        viewModel.dataObjects.postValue(viewModel.dataModel.dataValue)
    }

    override fun onBackPressed() {
        logger2.d("onBackPressed: ")
        // Fragments on the back stack are popped normally, and saving happens only on the root
        // screen.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val coordinator = settingsCoordinator
            coordinator.logger.d("saveDeviceSettings: section=[${coordinator.section}]")
            // A section missing from the settings cache leaves originalDto null, which takes the
            // error path below.
            val originalDto = DynamicSettingsLibrary.settingsCache.sections[coordinator.section]?.let {
                JsonHelper.mapToJson(it)
            }
            val updatedDto = JsonHelper.mapToJson(coordinator.dataModel.dataValue)
            coordinator.logger.d("saveDeviceSettings: \nOriginalDTO=$originalDto \n UpdatedDTO=$updatedDto\n")
            if (originalDto != null && updatedDto != null) {
                try {
                    // A null difference result counts as no changes, so the screen exits without
                    // saving.
                    val changes = JsonHelper.getDifferences(originalDto, updatedDto) ?: HashMap()
                    coordinator.logger.d("Changes in the DTO=$changes\n")
                    if (changes.size > 0) {
                        coordinator.logger.i("Changes made. Need to save.")
                        coordinator.saveChanges(originalDto, updatedDto, changes)
                    } else {
                        coordinator.logger.i("No differences in Settings change.")
                        coordinator.exitSettings()
                    }
                } catch (e: JSONException) {
                    coordinator.logger.e("Frame difference $e")
                    DynamicSettingsLibrary.getErrorHandler().onError(
                        coordinator.settingsActivity.getString(R.string.txt_something_went_wrong_try_again)
                    )
                    coordinator.exitSettings()
                }
            } else {
                coordinator.logger.e("Either updated or original DTO is null")
                DynamicSettingsLibrary.getErrorHandler().onError(
                    coordinator.settingsActivity.getString(R.string.txt_something_went_wrong_try_again)
                )
                coordinator.exitSettings()
            }
        } else {
            super.onBackPressed()
        }
    }
}
