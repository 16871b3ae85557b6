package app.security.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restart lambda for TitleBars.menuSection. Both kinds pass identical arguments, so kind does not
 * change what is drawn.
 */
public final class ModifiedComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 content;
    public final ImmutableList config;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;
    
    public ModifiedComposable(Modifier modifier, ImmutableList menuItemList, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.config = menuItemList;
        this.content = function1;
        this.changedFlags = i;
    }
    
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // The force bit (| 1) stops the restarted section from skipping itself.
                TitleBars.menuSection(this.modifier, this.config, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                TitleBars.menuSection(this.modifier, this.config, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
