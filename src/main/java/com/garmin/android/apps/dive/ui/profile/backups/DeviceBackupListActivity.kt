/*
 * Shows the backups for the device whose record came in the launching intent under "DeviceKey", as
 * a Compose list. onCreate starts a refresh on valmeRelViewModel, asks DeviceMigrationViewModel to
 * load backups for that device's unitID, then composes DeviceBackupList from backupsFlow. A null
 * result draws no list, and an empty one draws EmptyState. Swiping a row end-to-start stores that
 * backup in local state, which opens a confirmation dialog; tapping a row opens
 * DeviceBackupDetailsActivity. onResume ties the progress indicator to the view model's loading
 * state.
 */
package com.garmin.android.apps.dive.ui.profile.backups

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import androidx.compose.material3.TextButton
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import coil3.compose.AsyncImage
import app.clicks.DispatchAction
import backupui.DeviceBackupTitleItem
import backupui.SwipeDismissBackgroundLambda
import theme.AppTheme
import theme2.defaultColor
import theme2.secondaryColor

class DeviceBackupListActivity : BaseActivity() {

    /**
     * The generated getter is renamed because it would otherwise share the JVM signature of the
     * explicit getDeviceMigrationViewModel() function below and fail to compile.
     */
    @get:JvmName("getDeviceMigrationViewModelProperty")
    val deviceMigrationViewModel by viewModels<DeviceMigrationViewModel>()
    private val valmeRelViewModel by viewModels<ValmeRelViewModel>()
    /**
     * Each composed row puts its swipe state here under its backup; a backup equal to an earlier
     * key replaces that entry instead of adding one.
     */
    internal val itemMap = mutableMapOf<Any, Any>()

    @Composable
    fun DeviceBackupList(backups: List<UserDeviceBackupDTO>?) {
        // Remembered across recompositions; a non-null value is the backup awaiting confirmation
        // and keeps the dialog below on screen, and null hides it.
        val backupToOverwrite = remember {
            mutableStateOf<UserDeviceBackupDTO?>(null)
        }
        // A null list, meaning nothing has arrived yet, draws neither rows nor the empty state;
        // only the dialog can still appear.
        backups?.let { backups ->
            if (backups.isEmpty()) {
                EmptyState()
            } else {
                LazyColumn(modifier = Modifier
                    .padding(top = 8.dp)
                ) {
                    // The device name heads the list when it was opened for one device.
                    item { DeviceBackupTitleItem(this@DeviceBackupListActivity).invoke(this, currentComposer, 0) }
                    items(backups) { backup ->
                        // An end-to-start swipe asks to erase the backup; the row itself snaps back.
                        val swipeState = rememberSwipeToDismissBoxState(confirmValueChange = { if (it == SwipeToDismissBoxValue.EndToStart) backupToOverwrite.value = backup; false }).also { itemMap[backup] = it }
                        // With start-to-end disabled, end-to-start is the only swipe that reaches
                        // the confirmValueChange check.
                        SwipeToDismissBox(swipeState, SwipeDismissBackgroundLambda, enableDismissFromStartToEnd = false) { DeviceBackupRow(backup) }
                    }
                }
            }
        }

        // run makes the selected backup the receiver, so deviceName and getLastSyncTime() in the
        // body text come from that backup.
        backupToOverwrite.value?.run {
            val coroutineScope = rememberCoroutineScope()
            StyledAlertDialog(
                onDismissRequest = {
                    backupToOverwrite.value = null
                },
                title = stringResource(id = R.string.device_migration_erase_and_add_existing_popup_title),
                body = stringResource(
                    R.string.device_migration_erase_and_add_existing_popup_msg,
                    "$deviceName - ${getLastSyncTime()}"
                ),
                confirmButton = {
                    TextButton(onClick = { DispatchAction(7, backupToOverwrite, this@DeviceBackupListActivity).invoke() }) {
                        Text(stringResource(R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { backupToOverwrite.value = null }) {
                        Text(stringResource(R.string.cancel))
                    }
                }
            )
        }
    }

    @Composable
    fun DeviceBackupRow(backup: UserDeviceBackupDTO) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { startActivityLauncher.launch(Intent(this@DeviceBackupListActivity, DeviceBackupDetailsActivity::class.java).putExtra("DeviceKey", getDeviceRecord()).putExtra("BackupKey", backup)) }
                .background(color = AppTheme.colors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The image loads asynchronously from the backup's URL; it has no content description
            // because the name text beside it describes the row.
            AsyncImage(
                model = backup.deviceImageUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = backup.deviceName,
                    style = AppTheme.typography.body.defaultColor(),
                )
                // Every row collects statusFlow itself; a null value or null data passes null for
                // both primary devices into the sync text.
                val registeredDevicesState = valmeRelViewModel.statusFlow.collectAsState()
                val lastSyncText = backup.lastSyncTimeAndStatus(
                    LocalContext.current,
                    getDeviceRecord(),
                    registeredDevicesState.value?.data?.primaryTrainingDevice,
                    registeredDevicesState.value?.data?.primaryWearableDevice
                )
                // The caption is drawn only when lastSyncTimeAndStatus returns text.
                lastSyncText?.let { lastSyncText ->
                    Text(
                        text = lastSyncText,
                        style = AppTheme.typography.caption.secondaryColor(),
                    )
                }
            }
        }
    }

    @Composable
    fun EmptyState() {
        // Scrolling keeps the fixed 115dp top padding and the message reachable on short screens.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    top = 115.dp,
                    start = 51.dp,
                    end = 51.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // add title
            Text(
                text = stringResource(id = R.string.placeholder_text_no_devices),
                style = AppTheme.typography.title.defaultColor(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            // add spacer
            Spacer(modifier = Modifier.height(11.dp))

            Text(
                text = stringResource(
                    id = R.string.add_personal_device_missing_items_popup_link
                ),
                style = AppTheme.typography.subtitle.defaultColor(),
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Parses the parcelable from the intent on every call and returns null when the extra is
     * missing; rows call it on each composition and click.
     */
    fun getDeviceRecord(): DeviceRecord? {
        return IntentCompat.getParcelableExtra(
            intent,
            "DeviceKey",
            DeviceRecord::class.java,
        )
    }

    fun getDeviceMigrationViewModel() = deviceMigrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.device_name))

        // Starts the refresh before any row composes, so rows can read statusFlow once it emits.
        valmeRelViewModel.apply { startRefresh(false) }

        // When no device record was passed, the unitID given to loadDevices is null.
        getDeviceMigrationViewModel().loadDevices(
            deviceId = getDeviceRecord()?.unitID
        )

        // collectAsState recomposes the list on each emission; a null value or null result reaches
        // DeviceBackupList as null.
        setComposeContent {
            DeviceBackupList(deviceMigrationViewModel.backupsFlow.collectAsState().value?.result)
        }
    }

    override fun onResume() {
        super.onResume()

        // Shows the progress indicator while loading is true and hides it otherwise.
        collectWithLifecycle(this, getDeviceMigrationViewModel().loadingState, null) {
            showProgress(it == true)
        }
    }

    /**
     * Registering in a property initializer happens at construction, before the activity is
     * started, as the Activity Result API requires.
     */
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }
}
