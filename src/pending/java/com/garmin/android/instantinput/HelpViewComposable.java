/*
 * Function2 taking a Composer and an int that re-invokes an InstantInputHelpActivity composable
 * with the stored activity and otherPreference: id 0 calls invokePreview and any other id calls
 * invokeInstantInputHelpView.
 */
package com.garmin.android.instantinput;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class HelpViewComposable implements Function2
{
    public final int actionId;
    public final InstantInputHelpActivity activity;
    public final int otherPreference;

    public HelpViewComposable(final InstantInputHelpActivity activity, final int otherPreference, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.otherPreference = otherPreference;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.actionId) {
            default: {
                // The second argument is unboxed from Object, so it must be a non-null Integer or
                // the call throws.
                return InstantInputHelpActivity.invokeInstantInputHelpView(this.activity, this.otherPreference, (Composer)o, (int)o2);
            }
            case 0: {
                final int intValue = (int)o2;
                return InstantInputHelpActivity.invokePreview(this.activity, this.otherPreference, (Composer)o, intValue);
            }
        }
    }
}
