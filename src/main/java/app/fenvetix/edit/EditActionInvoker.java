/*
 * Zero-argument callback that runs one adapter action picked by the index fixed at construction.
 * Index 1 shows loading, 2 refreshes everything and 3 clears errors, all through the adapter's
 * interactionHandler. Any other index besides 0 also clears errors, and each call returns Unit.
 */
package app.fenvetix.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditActionInvoker implements Function0 {
   public final int index;
   public final EditFenveTixAdapter owner;

   public EditActionInvoker(EditFenveTixAdapter editFenveTixAdapter, int index) {
      this.index = index;
      this.owner = editFenveTixAdapter;
   }

   @Override
   public final Object invoke() {
      EditFenveTixAdapter editFenveTixAdapter = this.owner;
      Unit unit = Unit.INSTANCE;
      switch(this.index) {
      // Index 0 rebuilds the adapter's rows from its current group source.
      case 0:
         editFenveTixAdapter.refreshItems(editFenveTixAdapter.getContext(), editFenveTixAdapter.getGroupSource(), false, null);
         return unit;
      case 1:
         editFenveTixAdapter.interactionHandler.showLoading();
         return unit;
      case 2:
         editFenveTixAdapter.interactionHandler.refreshAll();
         return unit;
      case 3:
         editFenveTixAdapter.interactionHandler.clearErrors();
         return unit;
      default:
         editFenveTixAdapter.interactionHandler.clearErrors();
         return unit;
      }
   }
}
