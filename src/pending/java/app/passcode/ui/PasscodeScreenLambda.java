/*
 * Restart lambda that re-runs the circle icon composable with the arguments captured at
 * construction. Each call takes a composer, derives fresh change flags from the stored ones and
 * forwards every captured value to circleIcon. The second argument is ignored, and Unit is
 * returned.
 */
package app.passcode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PasscodeScreenLambda implements Function2 {
    
    public final Modifier modifier;
    public final ImageVector icon;
    public final long primaryColor;
    public final long secondaryColor;
    public final float width;
    public final float height;
    public final Function1 onBack;
    /**
     * Change flags from the original call, kept so that each re-run can pass them on again.
     */
    public final int changedFlags;
    
    public PasscodeScreenLambda(Modifier modifier, ImageVector icon, long primaryColor, 
                                 long secondaryColor, float width, float height, 
                                 Function1 onBack, int changedFlags) {
        this.modifier = modifier;
        this.icon = icon;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.width = width;
        this.height = height;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }
    
    
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low bit is set before the update; for example, stored flags 4 become 5 and are then
        // passed through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DevicePasscodeCompleteScreenKt.circleIcon(this.modifier, this.icon, this.primaryColor, this.secondaryColor, this.width, this.height, this.onBack, 
            composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
