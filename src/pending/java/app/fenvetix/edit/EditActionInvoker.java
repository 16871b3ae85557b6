package app.fenvetix.edit;

import pridavex.GroupedListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves several adapter actions, chosen by the index fixed at construction.
 */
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
      // Index 0 resubmits the adapter's current items for an asynchronous refresh.
      case 0:
         // 14 is the default-argument mask for the three trailing parameters
         GroupedListAdapter.refreshItemsAsync(editFenveTixAdapter, editFenveTixAdapter.items, null, false, null, 14);
         return unit;
      case 1:
         editFenveTixAdapter.interactionHandler.showLoading();
         return unit;
      case 2:
         editFenveTixAdapter.refreshAll();
         return unit;
      case 3:
         editFenveTixAdapter.interactionHandler.clearErrors();
         return unit;
      // Any index outside 0–3 behaves like 3 and clears errors.
      default:
         editFenveTixAdapter.interactionHandler.clearErrors();
         return unit;
      }
   }
}
