/*
 * Wraps a LazyListState as a no-argument function that reads one scroll value each time it is
 * called. The index given at construction picks which value, and the value comes from the state's
 * position at call time rather than at construction.
 */
package app.compose;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListIndexProvider implements Function0 {
   public final int index;

   public final LazyListState state;

   public LazyListIndexProvider(LazyListState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Indices 0 through 4, and only those, return the first visible item's index, boxed as an
      // Integer. Any other value, including negatives, returns the pixel offset of that first
      // visible item.
      switch (this.index) {
         case 0:
            return this.state.getFirstVisibleItemIndex();
         case 1:
            return this.state.getFirstVisibleItemIndex();
         case 2:
            return this.state.getFirstVisibleItemIndex();
         case 3:
            return this.state.getFirstVisibleItemIndex();
         case 4:
            return this.state.getFirstVisibleItemIndex();
         default:
            return this.state.getFirstVisibleItemScrollOffset();
      }
   }
}
