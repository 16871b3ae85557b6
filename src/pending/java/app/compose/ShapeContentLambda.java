/*
 * Stores the arguments of HorizontalPagerIndicatorKt.Indicator so the composable can be called
 * again. invoke passes the two floats, the long and the Shape in constructor order, followed by
 * the live Composer and the recomputed flags.
 */
package app.compose;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class ShapeContentLambda implements Function2 {
   public final float backgroundColor;

   public final float borderWidth;

   public final int flags;

   public final long chosenColor;

   public final Shape borderColor;

   public ShapeContentLambda(float backgroundColor, float borderWidth, long chosenColor, Shape borderColor, int flags) {
      this.backgroundColor = backgroundColor;
      this.borderWidth = borderWidth;
      this.chosenColor = chosenColor;
      this.borderColor = borderColor;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 0 is set before updateChangedFlags, so stored flags of 0 go in as 1.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      HorizontalPagerIndicatorKt.Indicator(this.backgroundColor, this.borderWidth, this.chosenColor, this.borderColor, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
