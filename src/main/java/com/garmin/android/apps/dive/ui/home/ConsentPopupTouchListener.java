package com.garmin.android.apps.dive.ui.home;

import android.view.MotionEvent;
import android.view.View;

// Touch listener of the consent popup: on ACTION_UP, launches SetConsentLauncherCoroutine with
// false for variant 0 and with true otherwise, then dismisses the popup; other events are consumed
public final class ConsentPopupTouchListener implements View.OnTouchListener {
    public final int variant;
    public final ConsentPopupFragment fragment;

    public ConsentPopupTouchListener(ConsentPopupFragment consentPopupFragment, int i) {
        this.variant = i;
        this.fragment = consentPopupFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        // The branches differ only in the boolean given to SetConsentLauncherCoroutine. Any
        // non-zero variant passes true.
        switch (this.variant) {
            case 0:
                ConsentPopupFragment fragment = this.fragment;
                fragment.getClass();
                // The coroutine is created before dismiss and keeps the fragment reference after
                // the popup closes.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetConsentLauncherCoroutine(false, fragment));
                fragment.dismiss();
                // Returning true consumes the event. Only ACTION_UP reaches this point, so one
                // tap triggers this once.
                return true;
            default:
                ConsentPopupFragment fragment2 = this.fragment;
                fragment2.getClass();
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetConsentLauncherCoroutine(true, fragment2));
                fragment2.dismiss();
                return true;
        }
    }
}
