/*
 * Handles each action posted on the fragment's action flow and picks a branch through the ordinal
 * table in ActionSwitchMap. Action 1 moves to RequestingPermission, then starts a scan or requests
 * the camera permission. Action 2 starts scanning and action 3 moves to Stopped. After any action,
 * null included, the action flow is cleared so the same action can be posted again; a
 * MutableStateFlow drops a value equal to the one it holds.
 */
package com.garmin.android.apps.dive.ui.common.qr;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import com.garmin.android.apps.dive.util.permissions.AndroidPermission;

import kotlin.Unit;

public final class ActionCollector implements FlowCollector<BaseQrScanCameraFragment.Action> {
    public final BaseQrScanCameraFragment fragment;

    public ActionCollector(BaseQrScanCameraFragment baseQrScanCameraFragment) {
        this.fragment = baseQrScanCameraFragment;
    }

    @Override
    public final Object emit(BaseQrScanCameraFragment.Action action, Continuation<? super Unit> continuation2) {
        if (action != null) {
            // The table gives a case number per ordinal; an action left at 0 in the table reaches
            // default and throws NoWhenBranchMatchedException.
            switch (ActionSwitchMap.$SwitchMap$com$garmin$android$apps$dive$ui$common$qr$BaseQrScanCameraFragment$Action[action.ordinal()]) {
                case 1: {
                    BaseQrScanCameraFragment.State state = BaseQrScanCameraFragment.State.RequestingPermission;
                    List list = CollectionsKt.listOf(new BaseQrScanCameraFragment.State[]{state, BaseQrScanCameraFragment.State.Scanning});
                    MutableStateFlow stateFlow = this.fragment.getStateFlow();
                    // Skip when a permission request or a scan is already under way
                    if (!list.contains(stateFlow.getValue())) {
                        // The state is set before the permission check, so a second action 1 that
                        // arrives meanwhile is stopped by the guard above.
                        stateFlow.setValue(state);
                        // With permissionGranted false, the state stays RequestingPermission,
                        // and neither a scan nor a permission request starts here.
                        if ((Boolean) this.fragment.getPermissionGranted().getValue()) {
                            AndroidPermission[] permissionTypes = {AndroidPermission.Camera};
                            Context context = this.fragment.getContext();
                            if (context != null) {
                                permissionTypes[0].getClass();
                                // A result of 0 means the camera permission is held, so scanning
                                // starts at once; otherwise the runtime request is sent with the
                                // fragment's request code, which ties the answer to this request.
                                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                                    this.fragment.startScanning();
                                } else {
                                    this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, this.fragment.getCameraPermissionRequestCode());
                                }
                            } else {
                                // With no context the grant can't be checked, so the permission is
                                // requested anyway.
                                this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, this.fragment.getCameraPermissionRequestCode());
                            }
                        }
                    }
                    break;
                }
                case 2:
                    // Action 2 starts scanning with no state guard and no permission check here.
                    this.fragment.startScanning();
                    break;
                case 3: {
                    BaseQrScanCameraFragment.State state = BaseQrScanCameraFragment.State.Stopped;
                    List list = CollectionsKt.listOf(state);
                    MutableStateFlow stateFlow = this.fragment.getStateFlow();
                    // The state is written only when it isn't already Stopped, so a repeated stop
                    // leaves the flow untouched.
                    if (!list.contains(stateFlow.getValue())) {
                        stateFlow.setValue(state);
                    }
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        this.fragment.getActionFlow().setValue(null);
        return Unit.INSTANCE;
    }
}
