/*
 * Handles clicks for DifferentDeviceFragment, and kind chooses the action. Kind 0 calls
 * navigateBack, and any other value launches BicFlowForwardCoroutine in the fragment's lifecycle
 * scope.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import androidx.lifecycle.LifecycleOwnerKt;

import android.view.View;

public final class DifferentDeviceClickListener implements View.OnClickListener {

    public final int kind;
    public final DifferentDeviceFragment fragment;

    public DifferentDeviceClickListener(DifferentDeviceFragment differentDeviceFragment, int i) {
        this.kind = i;
        this.fragment = differentDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.navigateBack();
                return;
            default:
                DifferentDeviceFragment differentDeviceFragment = this.fragment;
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled when that lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(differentDeviceFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BicFlowForwardCoroutine(differentDeviceFragment));
                return;
        }
    }
}
