package com.garmin.android.apps.dive.ui.common.qr;

import android.content.Context;

import androidx.core.content.ContextCompat;

import collections.ListUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ValueCollector;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import com.garmin.android.apps.dive.util.permissions.AndroidPermission;

import results.UnitResult;

/**
 * Handles each value from actionFlow, then sets actionFlow back to null. That reset also happens
 * when the emitted value is null.
 */
public final class ActionCollector implements ValueCollector {
    public final BaseQrScanCameraFragment fragment;

    public ActionCollector(BaseQrScanCameraFragment baseQrScanCameraFragment) {
        this.fragment = baseQrScanCameraFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        BaseQrScanCameraFragment.Action action = (BaseQrScanCameraFragment.Action) obj;
        if (action != null) {
            // Switches on the mapped branch number rather than the ordinal. An unmapped action (0)
            // throws NoWhenBranchMatchedException.
            switch (ActionSwitchMap.$SwitchMap$com$garmin$android$apps$dive$ui$common$qr$BaseQrScanCameraFragment$Action[action.ordinal()]) {
                case 1: {
                    BaseQrScanCameraFragment.State state = BaseQrScanCameraFragment.State.RequestingPermission;
                    // RequestingPermission is written before the permission check. A repeated
                    // CheckPermissionsAndStartScan that arrives while the request is open is
                    // therefore ignored.
                    List list = ListUtils.listOfAll(new BaseQrScanCameraFragment.State[]{state, BaseQrScanCameraFragment.State.Scanning});
                    MutableStateFlow stateFlow = this.fragment.stateFlow;
                    // Skip when a permission request or a scan is already under way
                    if (!list.contains(stateFlow.getValue())) {
                        stateFlow.setValue(state);
                        // With permissionCheckEnabled false, the state stays RequestingPermission,
                        // and neither a scan nor a permission request starts here.
                        if ((Boolean) this.fragment.permissionCheckEnabled.getValue()) {
                            AndroidPermission[] permissionTypes = {AndroidPermission.Camera};
                            Context context = this.fragment.getContext();
                            // Without a context the permission cannot be checked, so the request
                            // is made directly.
                            if (context != null) {
                                permissionTypes[0].getClass();
                                // 0 is PackageManager.PERMISSION_GRANTED.
                                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                                    this.fragment.startScan();
                                } else {
                                    this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, this.fragment.cameraPermissionRequestCode);
                                }
                            } else {
                                this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, this.fragment.cameraPermissionRequestCode);
                            }
                        }
                    }
                    break;
                }
                case 2:
                    // StartScanIfAllowed starts the scan directly, with no state check.
                    this.fragment.startScan();
                    break;
                case 3: {
                    BaseQrScanCameraFragment.State state = BaseQrScanCameraFragment.State.Stopped;
                    List list = ListUtils.listOfOne(state);
                    MutableStateFlow stateFlow = this.fragment.stateFlow;
                    // Stopped is written only when the state is not already Stopped.
                    if (!list.contains(stateFlow.getValue())) {
                        stateFlow.setValue(state);
                    }
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        this.fragment.actionFlow.setValue(null);
        return UnitResult.INSTANCE;
    }
}
