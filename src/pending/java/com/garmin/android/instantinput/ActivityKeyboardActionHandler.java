/*
 * Compose keyboard action callback that hands its KeyboardActionScope argument to
 * InstantInputActivity: actionId 0 runs onDoneAction and any other id runs onSearchAction.
 */
package com.garmin.android.instantinput;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function1;

public final class ActivityKeyboardActionHandler implements Function1
{
    public final int actionId;
    public final InstantInputActivity activity;

    public ActivityKeyboardActionHandler(final InstantInputActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.actionId) {
            default: {
                // The argument is cast unchecked, so a value that is not a KeyboardActionScope
                // throws ClassCastException.
                return InstantInputActivity.onSearchAction(this.activity, (KeyboardActionScope)o);
            }
            case 0: {
                return InstantInputActivity.onDoneAction(this.activity, (KeyboardActionScope)o);
            }
        }
    }
}
