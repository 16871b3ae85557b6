/*
 * Shows the details of one device backup, passed in the starting intent, with an optional matching
 * device record, and lets the user delete it or restore it onto that device. Three Compose state
 * flags choose whether the content shows the details view or one of three dialogs. The overflow
 * menu item raises the delete flag and the restore button raises the restore flag. Confirming a
 * dialog clears its flag and calls the view model. From onResume, the activity collects the view
 * model's device flow into a BackupStateCollector. The backup and device are read from the intent
 * each time they are needed, never stored.
 */
package com.garmin.android.apps.dive.ui.profile.backups

import theme2.defaultColor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garmin.android.apps.dive.util.addMenuItem
import theme.AppTheme
import backupui.BackupDialogAction
import backupui.BackupStateCollector

/**
 * Individual device backup details.
 */
class DeviceBackupDetailsActivity : BaseActivity() {

    /**
     * Kept in the companion so menu creation and item selection compare against the same id.
     */
    companion object {
        /** Id of the overflow menu item that opens the delete dialog, generated once per process. */
        val overflowMenuId: Int = View.generateViewId()
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes; it runs the
     * delete and restore calls and supplies devicesFlow, which is collected in onResume.
     */
    val viewModel: DeviceMigrationViewModel by viewModels()
    /**
     * These flags are Compose state read inside the content lambda in onCreate, so setting any of
     * them recomposes the screen.
     */
    val deleteDialogVisible = mutableStateOf(false)
    val restoreDialogVisible = mutableStateOf(false)
    /**
     * Nothing in this class sets this flag to true; only RestoredDialog's dismiss request clears
     * it.
     */
    val restoredDialogVisible = mutableStateOf(false)
    /**
     * Handle to the running collector so the next onResume can cancel it before launching another;
     * null until the first resume.
     */
    private var restoreStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBackup throws when the extra is missing, so an activity started without a backup
        // fails here, before any content is set.
        title = getString(R.string.backup_details_title, getBackup().deviceName)

        setComposeContent {
            // Only one screen draws at a time, and the order decides ties: with both delete and
            // restore flags true, only the delete dialog shows. The details view receives the
            // device record twice, once as the record and once, through the non-null check, as the
            // flag for the restore parts.
            when {
                deleteDialogVisible.value -> DeleteDialog()
                restoreDialogVisible.value -> RestoreDialog()
                restoredDialogVisible.value -> RestoredDialog()
                else -> BackupDetailsView(getBackup(), getDevice(), getDevice() != null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // One item with order 0 placed in the overflow menu; its id is the companion's so
        // onOptionsItemSelected can recognise it.
        menu.addMenuItem(
            this,
            overflowMenuId,
            0,
            getString(R.string.more),
            DisplayOption.Overflow
        )
        // Returning true lets the menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item opens a dialog; any other item goes to the base class, and the
        // method reports the item as handled either way.
        if (item.itemId == overflowMenuId) {
            deleteDialogVisible.value = true
        } else {
            super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // The collector runs on lifecycleScope and is started from onResume, so collection
        // begins each time the screen comes to the foreground; the previous resume's collector is
        // cancelled first. Kind 1 shows a failed restore's error once and a completed restore's
        // restored dialog once.
        restoreStateJob?.cancel()
        restoreStateJob = lifecycleScope.launch {
            viewModel.devicesFlow.collect(BackupStateCollector(this@DeviceBackupDetailsActivity, 1))
        }
    }

    /**
     * The outer column holds the scrolling details on top and, when a restore is possible, a
     * weighted spacer that pushes the restore button to the bottom.
     */
    @Composable
    fun BackupDetailsView(
        device: UserDeviceBackupDTO,
        matchingDeviceRecord: DeviceRecord?,
        showWhatToExpect: Boolean
    ) {
        Column {
            Column(
                modifier = Modifier
                    .scrollable(rememberScrollState(), Orientation.Vertical)
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both checks are needed: the flag alone does not give the compiler a non-null
                // record to read displayName from.
                if (showWhatToExpect && matchingDeviceRecord != null) {
                    Text(
                        text = stringResource(
                            id = R.string.backup_whats_next,
                            matchingDeviceRecord.displayName
                        ),
                        modifier = Modifier.padding(top = 24.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.defaultColor()
                    )
                }

                Spacer(modifier = Modifier.height(68.dp))

                // Image request for the device picture, loaded from the backup's image URL
                // The image comes from the backup DTO, not from the matching DeviceRecord, so it
                // shows even when no device matches.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(device.deviceImageUrl)
                    .crossfade(false)
                    .build()
                // No content description is given, so accessibility services skip the picture; the
                // circle is 160 dp wide, and 23 dp of padding on each side leaves 160 − 46 = 114
                // dp for the image.
                AsyncImage(
                    imageRequest,
                    null,
                    Modifier
                        .background(AppTheme.colors.surfaceElevationLow, CircleShape)
                        .size(160.dp)
                        .padding(23.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = device.deviceName,
                    style = AppTheme.typography.label.defaultColor()
                )

                Spacer(modifier = Modifier.height(11.dp))
                // The last-synced line is left out when getLastSyncTime returns null, leaving the
                // 11 dp spacer as the last item in the column.
                device.getLastSyncTime()?.let {
                    Text(
                        text = stringResource(id = R.string.last_synced, it),
                        style = AppTheme.typography.detail.defaultColor()
                    )
                }
            }

            if (showWhatToExpect) {
                // The weight takes the height left over in the outer column, so the button sits at
                // the bottom, below the details.
                Spacer(Modifier.weight(1f, fill = true))
                PrimaryButton(
                    stringResource(R.string.backup_restore),
                    { restoreDialogVisible.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    style = ButtonStyle.Large
                )
            }
        }
    }

    @Composable
    fun DeleteDialog() {
        // The body joins the device name and last sync time with " - ". Confirming hides the
        // dialog before asking the view model to delete, and nothing here waits for the result.
        StyledAlertDialog(
            onDismissRequest = { deleteDialogVisible.value = false },
            title = stringResource(R.string.delete_backup),
            body = stringResource(
                R.string.delete_backup_dialog_confirmation,
                getBackup().deviceName + " - " + getBackup().getLastSyncTime()
            ),
            confirmButton = {
                TextButton(onClick = {
                    deleteDialogVisible.value = false
                    viewModel.deleteBackup(getBackup())
                }) {
                    Text(stringResource(R.string.delete_backup))
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteDialogVisible.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        )
    }

    @Composable
    fun RestoreDialog() {
        // Returns without drawing when the intent has no device record; the restore button that
        // raises this flag appears only when a record is present.
        val device = getDevice() ?: return
        // Confirming clears the flag and then calls restoreBackup with the backup and the record
        // read above, so the details view returns while the restore runs; the outcome reaches the
        // screen through the collector started in onResume.
        StyledAlertDialog(
            onDismissRequest = { restoreDialogVisible.value = false },
            title = stringResource(id = R.string.backup_restore_dlg_title),
            body = stringResource(
                id = R.string.backup_restore_dlg_description,
                device.displayName
            ),
            confirmButton = {
                TextButton(onClick = {
                    restoreDialogVisible.value = false
                    viewModel.restoreBackup(getBackup(), device)
                }) {
                    Text(stringResource(R.string.backup_restore))
                }
            },
            dismissButton = {
                TextButton(onClick = { restoreDialogVisible.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        )
    }

    @Composable
    fun RestoredDialog() {
        // As in RestoreDialog, nothing is drawn without a device record, because the text needs
        // its display name.
        val device = getDevice() ?: return
        // The OK button does not clear restoredDialogVisible itself; it runs BackupDialogAction
        // with this activity and kind 7. Dismissing the dialog by other means clears the flag.
        StyledAlertDialog(
            onDismissRequest = { restoredDialogVisible.value = false },
            title = stringResource(id = R.string.backup_restored_dlg_title),
            body = stringResource(
                id = R.string.backup_restored_dlg_description,
                device.displayName
            ),
            confirmButton = {
                TextButton(onClick = { BackupDialogAction(this@DeviceBackupDetailsActivity, 7).invoke() }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        )
    }

    /**
     * Gets the [UserDeviceBackupDTO] fed into [Intent] when creating this [Activity].
     */
    fun getBackup(): UserDeviceBackupDTO {
        // The extra is read on every call, with no caching, so each recomposition and click parses
        // it again; passing the class lets IntentCompat use the typed getter where the platform
        // offers one.
        return IntentCompat.getParcelableExtra(intent, "BackupKey", UserDeviceBackupDTO::class.java)
            ?: throw IllegalArgumentException("Need to have a backup")
    }

    fun getDevice(): DeviceRecord? {
        // Returns null when the caller passed no device record. That hides the what's-next text
        // and the restore button, and it makes both restore dialogs draw nothing.
        return IntentCompat.getParcelableExtra(intent, "DeviceKey", DeviceRecord::class.java)
    }
}
