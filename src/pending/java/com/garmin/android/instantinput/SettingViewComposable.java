/*
 * Function2 taking a Composer and an int that re-invokes an InstantInputSettingActivity composable
 * with the stored activity and otherPreference: id 0 recomposes the preview and any other id the
 * content view.
 */
package com.garmin.android.instantinput;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingViewComposable implements Function2
{
    public final int actionId;
    public final InstantInputSettingActivity activity;
    public final int otherPreference;

    public SettingViewComposable(final InstantInputSettingActivity activity, final int otherPreference, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.otherPreference = otherPreference;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.actionId) {
            default: {
                // o2 is unboxed to int, so it must be a non-null Integer, and o must be a
                // Composer.
                return InstantInputSettingActivity.recomposeContentView(this.activity, this.otherPreference, (Composer)o, (int)o2);
            }
            case 0: {
                return InstantInputSettingActivity.recomposePreview(this.activity, this.otherPreference, (Composer)o, (int)o2);
            }
        }
    }
}
