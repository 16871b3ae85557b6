/*
 * When the dialog is shown, locks its bottom sheet fully expanded and makes it undraggable, so the
 * user cannot collapse or drag it.
 */
package app.reviews

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val d = di as BottomSheetDialog
        d.behavior.isDraggable = false
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
