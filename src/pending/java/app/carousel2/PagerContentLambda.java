/*
 * Restart callback for the carousel. When Compose calls it with a Composer and an Integer, it
 * calls CarouselLayout.showCarousel again with the captured items, modifier, pager state, spacing
 * and content.
 */
package app.carousel2;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PagerContentLambda implements Function2 {
  public final List items;

  public final Modifier modifier;

  public final PagerState pagerState;

  public final float pageSpacing;

  public final ComposableLambda content;

  public final int changedFlags;

  public PagerContentLambda(List list, Modifier modifier, PagerState pagerState, float f, ComposableLambda composableLambda, int i) {
    this.items = list;
    this.modifier = modifier;
    this.pagerState = pagerState;
    this.pageSpacing = f;
    this.content = composableLambda;
    this.changedFlags = i;
  }

  @Override
  public final Object invoke(Object p, Object p2) {
    Composer $this$showCarousel = (Composer) p;
    ((Integer) p2).intValue();
    // Sets the lowest bit of the captured change flags and passes them through updateChangedFlags
    // before the call.
    int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    CarouselLayout.showCarousel(this.items, this.modifier, this.pagerState, this.pageSpacing, this.content, $this$showCarousel, $dirty2);
    return Unit.INSTANCE;
  }
}
