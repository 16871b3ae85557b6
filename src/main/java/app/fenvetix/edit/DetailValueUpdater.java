/*
 * Kotlin three-argument callback that applies an edited value to one detail row of an
 * EditFenveTixAdapter. It captures the adapter, the row and an index at construction; on invoke it
 * shows or hides that row, then passes the measurement to the adapter's interactionHandler. Every
 * index, including any outside 0 to 3, takes that same path.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.measurement.Measurement;

public final class DetailValueUpdater implements Function3 {
   /**
    * Selects a switch branch in invoke, but all branches, default included, run the same two calls
    * on the same row.
    */
   public final int index;
   public final EditFenveTixAdapter owner;
   public final EditDiveDetailItem item;

   public DetailValueUpdater(EditFenveTixAdapter editFenveTixAdapter, EditDiveDetailItem editDiveDetailItem, int index) {
      this.index = index;
      this.owner = editFenveTixAdapter;
      this.item = editDiveDetailItem;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int index = this.index;
      Measurement measurement = (Measurement)p1;
      ((Boolean)p2).booleanValue();
      boolean visible = ((Boolean)p3).booleanValue();
      EditDiveDetailItem detailItem;
      EditFenveTixAdapter adapter;
      switch(index) {
      case 0:
         detailItem = this.item;
         adapter = this.owner;
         adapter.setRowVisible(detailItem, visible);
         adapter.interactionHandler.updateValue(detailItem, measurement);
         break;
      case 1:
         detailItem = this.item;
         adapter = this.owner;
         adapter.setRowVisible(detailItem, visible);
         adapter.interactionHandler.updateValue(detailItem, measurement);
         break;
      case 2:
         detailItem = this.item;
         adapter = this.owner;
         adapter.setRowVisible(detailItem, visible);
         adapter.interactionHandler.updateValue(detailItem, measurement);
         break;
      case 3:
         detailItem = this.item;
         adapter = this.owner;
         adapter.setRowVisible(detailItem, visible);
         adapter.interactionHandler.updateValue(detailItem, measurement);
         break;
      default:
         detailItem = this.item;
         adapter = this.owner;
         adapter.setRowVisible(detailItem, visible);
         adapter.interactionHandler.updateValue(detailItem, measurement);
      }

      return Unit.INSTANCE;
   }
}
