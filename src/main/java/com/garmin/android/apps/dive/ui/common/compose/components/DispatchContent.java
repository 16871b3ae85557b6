/*
 * Re-invokes one of three text composables, StyledAlertBody, StyledAlertTitle or DisplayChip, with
 * the captured message and a type code that picks which one. This lets the same call be repeated
 * later with the same arguments. Each call passes the stored flags with bit 1 set through
 * updateChangedFlags, and the changed argument given to invoke is not used.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.components.DisplayChipKt;

public final class DispatchContent implements Function2 {
    public final String message;
    public final int updatedChangedFlags;
    public final int type;

    public DispatchContent(String message, int updatedChangedFlags, int type) {
        this.type = type;
        this.message = message;
        this.updatedChangedFlags = updatedChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // 0 draws the alert body and 1 the alert title. Any other value, including an unexpected
        // code, falls through to DisplayChip.
        switch (this.type) {
            case 0:
                StyledAlertDialogKt.StyledAlertBody(this.message, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedChangedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                StyledAlertDialogKt.StyledAlertTitle(this.message, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedChangedFlags | 1));
                return Unit.INSTANCE;
            default:
                DisplayChipKt.DisplayChip(this.message, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedChangedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
