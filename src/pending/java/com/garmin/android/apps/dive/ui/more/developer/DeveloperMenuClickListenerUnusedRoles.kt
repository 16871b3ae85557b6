// Kinds 1, 2, 6, 7, 8, 9, 16, 17 and 18 of DeveloperMenuClickListener, which no file creates (no
// developer-menu row passes them): they call members that are in no file of the tree
// (DeveloperActivity.loginInterceptor/explorerApi/databaseClient, EnvironmentConfig,
// CommonUtils.getPermissionRationaleMessage/Title, launchDataInspector, AppDispatchers,
// Io/Main/DefaultCoroutine), and kind 9 opens TestApiStatusActivity, which does not compile yet.
// Kept out of the build; the lines are as the first commit had them.
package com.garmin.android.apps.dive.ui.more.developer

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.ui.EditTextData
import dialogs.DialogFactory
import environment.EnvironmentConfig
import app.dive.util3.NotificationUtil
import app.dialog3.FieldAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dive.util.CommonUtils
import app.preferences.PreferencesUtil
import timber.log.Timber

/**
 * One listener per developer-menu row. actionId picks the action, and any id not matched below
 * opens the user profile id prompt.
 */
internal class DeveloperMenuClickListenerUnusedRoles(
    private val activity: DeveloperActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            // GlobalScope is not tied to the activity, so the token refresh keeps running after
            // the activity is destroyed.
            1 -> GlobalScope.launch(Dispatchers.Default) {
                activity.loginInterceptor.refreshAccessToken()
            }

            // Launched in the activity's lifecycle scope, so the call is cancelled if the activity
            // is destroyed first.
            2 -> activity.lifecycleScope.launch {
                activity.explorerApi.listDevices()
            }

            6 -> {
                val currentEnvironment = EnvironmentConfig.currentEnvironment()
                val environments = EnvironmentConfig.settings().appSupportedEnvironments.toTypedArray()
                val environmentNames = environments.map { it.name }.toTypedArray()
                // indexOf returns -1 if the current environment is not among the supported ones,
                // and that value is passed on as the checked index.
                val selectedIndex = environments.indexOf(currentEnvironment)
                DialogFactory.createBuilder(activity)
                    .setTitle("Environments")
                    .setSingleChoiceItems(environmentNames, selectedIndex) { dialog, which ->
                        val selected = environments[which]
                        // Picking the environment that is already active only closes the dialog,
                        // without calling setEnvironment.
                        if (selected != currentEnvironment) {
                            EnvironmentConfig.setEnvironment(selected)
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
            7 -> { // open calendar permissions
                // When the system asks for a rationale, the dialog below is shown instead of
                // requesting the permission directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    val dialog = ButtonDialog(activity).apply {
                        titleText =
                            CommonUtils.getPermissionRationaleTitle(activity, AndroidPermission.ReadCalendar)
                        messageText =
                            CommonUtils.getPermissionRationaleMessage(activity, AndroidPermission.ReadCalendar)
                        // Not cancelable, so the dialog can only be left through its button.
                        setCancelable(false)
                        setFirstButtonDefault(
                            activity.getString(R.string.settings),
                            DeveloperActionHandler(activity, 2)
                        )
                    }
                    dialog.show()
                } else {
                    // Request code 1 is the value the activity's permission-result callback
                    // receives for this request.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_CALENDAR),
                        1
                    )
                }
            }
            8 -> {
                activity.lifecycleScope.launch {
                    // Either lookup can yield null. The null is passed to append, which writes it
                    // as "null".
                    val startupTime = activity.databaseClient.findSystemStartupTimeGpsState()
                        ?.consecutiveSystemStartupTime?.toDateTime()
                    val shutdownTime = activity.databaseClient.findSystemShutdownTimeGpsState()
                        ?.consecutiveSystemShutdownTime?.toDateTime()
                    val report = StringBuilder().apply {
                        append("Startup Time: ")
                        append(startupTime)
                        append("\n\nShutdown Time: ")
                        append(shutdownTime)
                    }.toString()
                    ButtonDialog(activity).apply {
                        messageText = report
                    }.show()
                }
            }
            9 -> { // open API test screen
                activity.startActivity(
                    Intent(
                        activity,
                        TestApiStatusActivity::class.java
                    )
                )
            }

            16 -> {
                activity.lifecycleScope.launch {
                    // Passes this coroutine's context, so the inspector work runs under the
                    // activity's lifecycle scope.
                    launchDataInspector(activity, coroutineContext)
                }
            }

            17 -> {
                // Starts on IO. Each dispatcher name is logged before its step, and the three
                // steps run one after another in this coroutine.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    Timber.d("on: ${AppDispatchers.IO.name()}")
                    // The context passed on here is the IO-dispatched one from this launch.
                    IoCoroutine().run(coroutineContext)
                    Timber.d("on: ${AppDispatchers.DISPATCHER_MAIN.name()}")
                    MainCoroutine().run(coroutineContext)
                    Timber.d("on: ${AppDispatchers.DISPATCHER_DEFAULT.name()}")
                    DefaultCoroutine().run(coroutineContext)
                }
            }

            18 -> {
                activity.lifecycleScope.launch {
                    activity.databaseClient.observeMostRecentlyOpenedDeviceRecord()
                }
            }

        }
    }
}
