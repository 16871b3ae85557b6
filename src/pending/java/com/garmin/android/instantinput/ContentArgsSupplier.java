/*
 * Function0 holding two untyped arguments whose meaning depends on actionId: for 0 they are a
 * Context and an InstantInputActivity for the content view callback, otherwise a PreferenceManager
 * and a MutableState passed to updatePreference.
 */
package com.garmin.android.instantinput;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ContentArgsSupplier implements Function0
{
    public final int actionId;
    public final Object firstArg;
    public final Object secondArg;

    public ContentArgsSupplier(final int actionId, final Object firstArg, final Object secondArg) {
        this.actionId = actionId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        // Casts happen only at invoke, so arguments that do not match the id fail there with
        // ClassCastException.
        switch (this.actionId) {
            default: {
                return InstantInputSettingActivity.updatePreference((InstantInputManager.PreferenceManager)this.firstArg, (MutableState)this.secondArg);
            }
            case 0: {
                return InstantInputActivity$InstantInputContentView$1$2.onInvoke((Context)this.firstArg, (InstantInputActivity)this.secondArg);
            }
        }
    }
}
