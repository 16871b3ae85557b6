/*
 * Zero-argument callback that forwards to the paginated model, calling refresh or loadMore
 * according to the kind given at construction.
 */
package app.ui.compose;

import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PaginationCallback implements Function0 {
   public final LazyColumnPaginatedViewModel model;
   // 0 refreshes the list, any other value loads the next page
   public final int kind;

   public PaginationCallback(LazyColumnPaginatedViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   public Object invoke() {
      switch(this.kind) {
      case 0:
         this.model.refresh();
         return Unit.INSTANCE;
      case 1:
         this.model.loadMore();
         return Unit.INSTANCE;
      // Values other than 0 and 1, negatives included, land here and behave exactly like 1.
      default:
         this.model.loadMore();
         return Unit.INSTANCE;
      }
   }
}
