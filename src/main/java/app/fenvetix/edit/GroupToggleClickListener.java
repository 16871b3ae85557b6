/*
 * Click handler that flips one of two adapter flags and then asks the adapter to refresh the
 * matching group. showGas wins over showGear: with both true, only pendingRefresh flips and Gas is
 * notified. With only showGear, pendingUpdate flips and Gear is notified; with neither, the click
 * does nothing.
 */
package app.fenvetix.edit;

import android.view.View;

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup;

public final class GroupToggleClickListener implements View.OnClickListener {
   public final boolean showGas;
   public final EditFenveTixAdapter owner;
   public final boolean showGear;

   public GroupToggleClickListener(boolean showGas, EditFenveTixAdapter editFenveTixAdapter, boolean showGear) {
      this.showGas = showGas;
      this.owner = editFenveTixAdapter;
      this.showGear = showGear;
   }

   @Override
   public final void onClick(View it) {
      EditFenveTixAdapter adapter = this.owner;
      EditFenveTixGroup group;
      if(this.showGas) {
         // Each click inverts the flag, so two clicks restore its earlier value.
         adapter.setPendingRefresh(!adapter.getPendingRefresh());
         group = EditFenveTixGroup.Gas;
      } else if(this.showGear) {
         adapter.setPendingUpdate(!adapter.getPendingUpdate());
         group = EditFenveTixGroup.Gear;
      } else {
         group = null;
      }

      if(group != null) {
         adapter.notifyGroupChanged(group);
      }

   }
}
