/*
 * When a BottomSheetDialog is shown, sets the sheet's peek height to the sheet's current height,
 * so the collapsed state shows the whole sheet. It then asks for a fresh layout pass so the new
 * height takes effect.
 */
package ui.promotion

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetPeekListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // If the design_bottom_sheet view is missing or is not a FrameLayout, the dialog is left
        // unchanged.
        if (bottomSheetInternal !is FrameLayout) {
            return
        }
        // This cast throws if the sheet's parent is not a CoordinatorLayout.
        val coordinator = bottomSheetInternal.parent as CoordinatorLayout
        val behaviour: BottomSheetBehavior<FrameLayout> =
            BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.peekHeight = bottomSheetInternal.height
        // Ask the coordinator's parent for a new layout pass.
        coordinator.parent.requestLayout()
    }
}
