/*
 * Starts a device migration from DeviceBackUpFragment on click. It takes the backup the user
 * selected, or else the first backup in the view model's loaded list. It then launches
 * StartMigrationCoroutine on the view model's scope with the source device id and that backup's
 * id. With no backup at all, it only moves the wizard forward.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import app.dive.util3.ServerResponse;

import java.util.List;

public final class StartMigrationClickListener implements View.OnClickListener {

    public final DeviceBackUpFragment fragment;
    /**
     * This is the device id given at construction, passed unchanged as the first argument of
     * StartMigrationCoroutine.
     */
    public final long sourceDeviceId;

    public StartMigrationClickListener(DeviceBackUpFragment deviceBackUpFragment, long j) {
        this.fragment = deviceBackUpFragment;
        this.sourceDeviceId = j;
    }

    @Override
    public final void onClick(View view) {
        DeviceBackUpFragment deviceBackUpFragment = this.fragment;
        UserDeviceBackupDTO userDeviceBackupDTO = (UserDeviceBackupDTO) deviceBackUpFragment.selectedBackup.getValue();
        if (userDeviceBackupDTO == null) {
            // Fall back to the first backup loaded by the view model
            ServerResponse serverResponse = (ServerResponse) ((MutableStateFlow) deviceBackUpFragment.getViewModel().backupsFlow.stateFlow).getValue();
            // A null response or a null result gives no fallback, and an empty list also yields
            // null through firstOrNull.
            List list = serverResponse != null ? (List) serverResponse.getResult() : null;
            if (list != null) {
                userDeviceBackupDTO = (UserDeviceBackupDTO) kotlin.collections.CollectionsKt.firstOrNull(list);
            } else {
                userDeviceBackupDTO = null;
            }
        }
        if (userDeviceBackupDTO != null) {
            long backupId = userDeviceBackupDTO.getDeviceBackupId();
            DeviceMigrationViewModel model = deviceBackUpFragment.getViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // viewModelScope is cancelled when the view model is cleared, not when the fragment's
            // view goes away. Dispatchers.Default runs the work off the main thread.
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StartMigrationCoroutine(this.sourceDeviceId, backupId, null, model));
        } else {
            // This branch runs when there is neither a selection nor any loaded backup, so the
            // wizard moves on without starting a migration.
            deviceBackUpFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
        }
    }
}
