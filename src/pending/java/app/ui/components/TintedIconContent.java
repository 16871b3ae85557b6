/*
 * Replays a single custom icon call with a stored vector, tint colour and enabled flag. The second
 * invoke argument is not read, and the stored flags are passed with bit 0 set through
 * updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TintedIconContent implements Function2 {
    public final ImageVector icon;
    /**
     * The colour as a packed long, passed through to customIcon unchanged.
     */
    public final long tint;
    public final boolean enabled;
    public final int changedFlags;

    public TintedIconContent(ImageVector imageVector, long j, boolean z, int i) {
        this.icon = imageVector;
        this.tint = j;
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ButtonsKt.customIcon(this.icon, this.tint, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
