/*
 * Holds the arguments of one menu section call so the section can be run again later with a
 * composer the caller supplies. On each invoke, the stored modifier, item list, tap handler and
 * changed flags are replayed into TitleBars.menuSection.
 */
package app.security.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

public final class ModifiedComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 content;
    public final ImmutableList config;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;
    
    public ModifiedComposable(Modifier modifier, ImmutableList menuItems, kotlin.jvm.functions.Function1 onMenuItemTapped, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.config = menuItems;
        this.content = onMenuItemTapped;
        this.changedFlags = changedFlags;
    }
    
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // Both kinds make the same call. The incoming changed value is read but ignored.
                // Bit 0 is set on the stored flags before updateChangedFlags so the replayed call
                // is forced and does not skip; for example, stored flags 6 become 7.
                TitleBars.menuSection(this.modifier, this.config, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                TitleBars.menuSection(this.modifier, this.config, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
