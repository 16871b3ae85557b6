/*
 * Replays one of four single-content wrapper composables, chosen by kind, with a stored content
 * lambda and stored changed flags.
 */
package app.security.ui;

import annotations.CommonUtils;
import app.ui.compose.ChartScaffold;
import app.ui.compose2.OnboardingBoxKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class RecomposeAdapter implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final ComposableLambda content;
    public final int kind;
    
    /**
     * The second argument is the changed flags and the third is the kind, so swapping them selects
     * a different wrapper.
     */
    public RecomposeAdapter(ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.content = composableLambda;
        this.changedFlags = i;
    }
    
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Kind 0 runs WifiTheme, 1 EmptyStateWrapper, 2 ChartScaffold.ProvideContent, and any
        // other value OnboardingBox. Every branch ignores the incoming changed value and forces
        // the call by setting bit 0 of the stored flags.
        switch (kind) {
            case 0:
                CommonUtils.WifiTheme(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                CommonUtils.EmptyStateWrapper(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                ChartScaffold.ProvideContent(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                OnboardingBoxKt.OnboardingBox(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
