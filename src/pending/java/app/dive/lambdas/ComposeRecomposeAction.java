/*
 * Recompose callback for two composables, chosen by kind; the constructor that was used sets the
 * kind. Kind 0 is a heatmap legend and kind 1 is a pre-dive check row. It keeps the original
 * arguments and flags and calls the composable again with the given Composer.
 */
package app.dive.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.garmin.android.apps.dive.ui.tsb.divers.cards.DiverCardComponents;

public final class ComposeRecomposeAction implements kotlin.jvm.functions.Function2 {
   public final int kind;
   /**
    * Used by both kinds as an int argument of whichever composable is called.
    */
   public final int index;
   public final Object content;
   public final int changedFlags;
   public final int defaultFlags;

   public ComposeRecomposeAction(int index, MapDisplay content, int changedFlags, int defaultFlags) {
      this.kind = 0;
      this.index = index;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   public ComposeRecomposeAction(ComposableLambda content, int index, int changedFlags, int defaultFlags) {
      this.kind = 1;
      this.content = content;
      this.index = index;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      switch (this.kind) {
         case 0: {
            // Kind 0 ORs 1 into changedFlags before updateChangedFlags and passes defaultFlags
            // through; kind 1 below does the same to defaultFlags and passes changedFlags as a
            // plain argument.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            HeatmapLegendKt.HeatmapLegend(this.index, (MapDisplay) this.content, composer, updatedFlags, this.defaultFlags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
            DiverCardComponents.preDiveCheckRowResource((ComposableLambda) this.content, this.index, this.changedFlags, composer, updatedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
