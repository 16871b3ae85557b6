// Roles of the merged CallbackDispatcher that no file creates: only kinds 3 (selection), 9 and 15
// (fragment results) and 14 (RxJava's error consumer) are constructed (no CallbackDispatcher(.., N)
// with the kinds below). Kept out of the build; the lines are as the first commit had them.
package app.valmerel

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageProxy
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.UploadConsentFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.BaseConnectTsbStepFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsFragment
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.photo.ui.CropImageIntents
import com.garmin.photo.ui.ImageSelectionSheetFragment
import com.garmin.welnonix.app.deeplinking.JaldaRenAppIntroActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse

import app.badges.UiLambdas
import app.clicks.CaseDispatchLambda
import app.compat.privacyTypeFromBundle
import app.dialog.DialogClickHandler
import app.devicescan.prereq.DialogClickListener
import app.callbacks.Callbacks
import app.chips.SelectionListener
import app.settings.callbacks.CompositionResultHandler
import app.settings.callbacks.SearchValuesHandler
import app.gear.reminder.GearReminderManager
import app.tsb.TsbConnectionManager
import app.remoteconfig.FirebaseConfiguration
import app.sleep.schedule.ReviewSleepScheduleLambda
import dialogs.DialogFactory
import app.math.MathUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared callback implementation; [kind] selects which behaviour is run against [target].
 */

class CallbackDispatcherUnusedRoles(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>, OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener, Callbacks,
    OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kinds 14 and 19 to 21 are matched explicitly; any other kind falls through to the
     * data-values error handler and its CompositionResultHandler cast.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            14 -> (target as UiLambdas).invoke(obj)
            19 -> SettingsDataModel.onSearchIndexesError(target as SearchValuesHandler, obj)
            20 -> SettingsDataModel.onSearchIndexesResult(target as SearchValuesHandler, obj)
            21 -> SettingsDataModel.onFetchDataValues(target as CompositionResultHandler, obj)
            else -> SettingsDataModel.onFetchDataValuesError(target as CompositionResultHandler, obj)
        }
    }

    override fun onActivityResult(obj: Any?) {
        val v = target
        when (kind) {
            0 -> {
                // A false result does nothing.
                obj as Boolean
                if (obj) {
                    v as NotificationsActivity
                    val notificationsViewModel3 = v.viewModel
                    val from = NotificationManagerCompat.from(v)
                    // The flag is read from the system rather than taken from the boolean, so it
                    // reflects the real notification setting.
                    val areNotificationsEnabled = from.areNotificationsEnabled()
                    notificationsViewModel3.notificationsEnabledFlow.value = areNotificationsEnabled
                    GearReminderManager.ensureScheduled(v, false)
                }
            }

            // A null Uri skips both the permission grant and the crop. The read grant is taken
            // before cropping so the image stays readable later; the crop result returns with
            // request code 4.
            2 -> {
                (obj as Uri?)?.let { uri ->
                    v as ImageSelectionSheetFragment
                    v.requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val context = v.requireContext()
                    v.startActivityForResult(
                        CropImageIntents.createCropImageIntent(
                            context,
                            uri
                        ), 4
                    )
                }
            }

            12 -> {
                val activityResult = obj as ActivityResult
                // -1 is RESULT_OK; any other code leaves the backup list untouched.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val userDeviceBackupDTO = data.getParcelableExtra<UserDeviceBackupDTO>("BackupKey")
                        if (userDeviceBackupDTO != null) {
                            v as DeviceBackupListActivity
                            val deviceMigrationViewModel2 = v.deviceMigrationViewModel
                            val backupsState = deviceMigrationViewModel2.backupsState
                            val serverResponse = backupsState.value
                            // The current result is copied, the returned backup is removed by
                            // equality (first match only), and a new ServerResponse is published.
                            // When there is no current result, the state is not touched.
                            val mutableList = serverResponse?.result?.toMutableList()
                            mutableList?.remove(userDeviceBackupDTO)
                            mutableList?.let {
                                backupsState.value = ServerResponse(it)
                            }
                        }
                        return
                    }
                    return
                }
                return
            }

            13 -> {
                val activityResult2 = obj as ActivityResult
                if (activityResult2.resultCode == -1 && activityResult2.data != null) {
                    val data2 = activityResult2.data
                    if (data2 != null) {
                        val parcelableArrayListExtra = IntentCompat.getParcelableArrayListExtra(
                            data2,
                            "SelectedCertsKey",
                            Gear::class.java
                        )
                        if (parcelableArrayListExtra != null) {
                            v as AllDiverCertificationsActivity
                            val viewModel = v.viewModel
                            // Gear without an id is skipped, and duplicate ids collapse when the
                            // list becomes a set.
                            val collection = mutableListOf<Long>()
                            for (next in parcelableArrayListExtra) {
                                next.getGearId()?.let { id ->
                                    collection.add(id)
                                }
                            }
                            val set = collection.toSet()
                            viewModel.gearSyncState.value = set
                        }
                    }
                    return
                }
                return
            }

            16 -> {
                val activityResult3 = obj as ActivityResult
                if (activityResult3.resultCode == -1 && activityResult3.data != null) {
                    val data3 = activityResult3.data!!
                    // A missing extra does nothing.
                    data3.getStringExtra("ManualQrCodeString")?.let { str ->
                        (v as FullScreenQrCodeScannerActivity).handleScannedAddress(str)
                    }
                    return
                }
                return
            }

            23 -> {
                val activityResult4 = obj as ActivityResult
                AppLogger.debug2(
                    "DevicePairingProgressFragment",
                    "Link companion device result: ${activityResult4.resultCode}"
                )
                // Only RESULT_OK starts device setup; other codes are only logged.
                if (activityResult4.resultCode == -1) {
                    (v as DevicePairingProgressFragment).startDeviceSetup()
                }
            }

            24 -> {
                val activityResult5 = obj as ActivityResult
                val resultCode = activityResult5.resultCode
                val fragment = v as DevicePermissionsFragment
                // Only 0 (RESULT_CANCELED) goes back; RESULT_OK and any custom code move the
                // wizard forward.
                if (resultCode == 0) {
                    fragment.navigateBack()
                } else {
                    fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                }
            }

            // The result is ignored; this step always moves forward.
            25 -> {
                (v as UploadConsentFragment).applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            }

            27 -> {
                val activityResult6 = obj as ActivityResult
                v as BaseConnectTsbStepFragment
                val str2 = v.networkSsid
                val Z = MathUtil.toAddNetworkResult(activityResult6)
                val connectViewModel = v.connectViewModel
                val value = connectViewModel.uiState
                // Only ordinal 0 starts a connection, and only when no request is already in
                // progress, so repeated results do not start a second attempt. Every other outcome
                // is published to the UI state instead. Reordering the enum changes which case
                // connects.
                when (Z.ordinal) {
                    0 -> {
                        if (!CoroutineScopeFactory.isInProgress(value.value)) {
                            connectViewModel.connectToSsid(str2)
                        }
                    }

                    else -> {
                        value.value = ServerResponse(Z)
                    }
                }
            }

            28 -> {
                val activityResult7 = obj as ActivityResult
                val Z2 = MathUtil.toAddNetworkResult(activityResult7)
                (v as TsbCreatePasswordFragment).passwordViewModel.addNetworkResult = Z2
                AppLogger.info2(
                    "TsbCreatePasswordFragment",
                    "Result of adding network after password change: $Z2"
                )
            }

            else -> {
                v as TsbPrereqsFragment
                // Three outcomes: granted refreshes the connection; no rationale to show opens a
                // non-cancelable dialog pointing to settings; otherwise the wizard steps back with
                // shouldAbortKey set.
                if (v.hasPermission()) {
                    TsbConnectionManager.refreshConnection()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        v.requireActivity(),
                        v.permission.manifestPermission()
                    )
                ) {
                    val builder = DialogFactory.createBuilder(v.requireContext())
                    builder.setMessage(v.getString(R.string.cd_open_permissions))
                    builder.setPositiveButton(v.getString(R.string.cd_settings), DialogClickListener(3, v, builder))
                    builder.setNegativeButton(v.getString(2131952016), DialogClickHandler(v, 8))
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false)
                    builder.show()
                } else {
                    v.applyStepData(
                        mapOf(Pair("shouldAbortKey", true)),
                        WizardViewModel.WizardDirection.Backward
                    )
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val onApplyWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Top margin is the dimension plus the system-bar top inset; a 24 px dimension with a 63
        // px bar gives 87 px.
        layoutParams.topMargin =
            ((target as JaldaRenAppIntroActivity).resources.getDimensionPixelSize(R.dimen.appintro_element_margin_top)) + onApplyWindowInsets.top
        view.layoutParams = layoutParams
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> FirebaseConfiguration.onFetchCompleted(target as FirebaseConfiguration, task)
            else -> {
                val imageProxy = target as ImageProxy
                // The image is closed on an IO coroutine whatever the task outcome.
                CoroutineScope(Dispatchers.IO).launch {
                    imageProxy.close()
                }
            }
        }
    }

    /**
     * Passes false to refresh on every pull-to-refresh.
     */
    override fun onRefresh() {
        (target as SoftwareCheckActivity).viewModel.refresh(false)
    }

    override fun onSuccess(result: Any?) {
        (target as CaseDispatchLambda).invoke(result)
    }
}
