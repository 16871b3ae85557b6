/*
 * Configures a bottom sheet dialog when it is shown. Its style number picks which
 * design_bottom_sheet id is looked up and which settings apply: every style opens the sheet fully
 * expanded, skips the collapsed state and lets the user hide it. Styles 1 and 2 also turn dragging
 * off. The dialog must already contain that view with a BottomSheetBehavior attached, because
 * BottomSheetBehavior.from throws otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int style;
    public final Dialog dialog;

    public BottomSheetShowListener(Dialog dialog, int style) {
      this.style = style;
      this.dialog = dialog;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      // Styles 0, 3 and any unknown value get the same three settings; 1 and 2 differ from them
      // only by setDraggable(false). Style 0 also takes its view id from the material library's R
      // class rather than the app's.
      switch(this.style) {
         case 0:
            int design_bottom_sheet = R.id.design_bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout)this.dialog.findViewById(design_bottom_sheet);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED; combined with skipping the collapsed
            // state, a downward swipe hides the sheet instead of stopping halfway.
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            return;
         case 1:
            bottomSheet = (FrameLayout)this.dialog.findViewById(com.garmin.android.apps.dive.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            // With dragging off, the sheet can no longer be swiped away, although it stays
            // hideable.
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
            return;
         case 2:
            bottomSheet = (FrameLayout)this.dialog.findViewById(com.garmin.android.apps.dive.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
            return;
         case 3:
            bottomSheet = (FrameLayout)this.dialog.findViewById(com.garmin.android.apps.dive.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            return;
         default:
            bottomSheet = (FrameLayout)this.dialog.findViewById(com.garmin.android.apps.dive.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
      }
   }
}
