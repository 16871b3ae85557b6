/*
 * Function0 that runs one of two InstantInputActivity actions picked by actionId: id 0 invokes the
 * content view callback and every other id calls confirmInput, each with the stored activity,
 * returning its result.
 */
package com.garmin.android.instantinput;

import kotlin.jvm.functions.Function0;

public final class ActivityContentSupplier implements Function0
{
    public final int actionId;
    public final InstantInputActivity activity;

    public ActivityContentSupplier(final InstantInputActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            default: {
                return InstantInputActivity.confirmInput(this.activity);
            }
            case 0: {
                return InstantInputActivity$InstantInputContentView$1$1.onInvoke(this.activity);
            }
        }
    }
}
