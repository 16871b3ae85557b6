/*
 * Stores every argument of HorizontalPagerIndicator so the composable can be called again later.
 * invoke receives a Composer and a changed value, then repeats the stored call with that composer
 * and the recomputed flags. The ten stored values are passed on in the order the constructor took
 * them, followed by the composer and the flags.
 */
package app.compose;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class PagerContentLambda implements Function2 {
    public final int pageCount;

    public final float elevation;

    public final int flags;

    public final PagerState pagerState;

    public final int page;

    public final float borderWidth;

    public final Modifier modifier;

    public final float cornerRadius;

    public final long chosenColor;

    public final long backgroundColor;

    public final Shape borderColor;

    public PagerContentLambda(PagerState pagerState, Modifier modifier, int page, int pageCount, long chosenColor, long backgroundColor, float borderWidth, float elevation, float cornerRadius, Shape borderColor, int flags) {
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.page = page;
        this.pageCount = pageCount;
        this.chosenColor = chosenColor;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // OR-ing in 1 sets bit 0, which is the force bit in Compose's changed-flags format.
        // updateChangedFlags then adjusts the other bits for the repeated call. For example,
        // stored flags 6 become 7 before that adjustment.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PagerState state = this.pagerState;
        float radius = this.cornerRadius;
        Shape shape = this.borderColor;
        HorizontalPagerIndicatorKt.HorizontalPagerIndicator(state, this.modifier, this.page, this.pageCount, this.chosenColor, this.backgroundColor, this.borderWidth, this.elevation, radius, shape, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
