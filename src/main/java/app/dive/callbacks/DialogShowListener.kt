/*
 * Configures the dialog of a DialogFragment when it is shown. For kind 0 it finds the dialog's
 * design_bottom_sheet frame, sets that sheet's peek height to zero and attaches a
 * SheetStateCallback bound to the fragment.
 */
package app.dive.callbacks

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.SheetStateCallback
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * kind 0 requires an EditBuddiesFragment, or a ClassCastException is thrown. Any other kind does
 * nothing.
 */
class DialogShowListener(
    private val fragment: DialogFragment,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val fragment = fragment as EditBuddiesFragment
                val bottomSheet = fragment.dialog
                    ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // If the dialog or its bottom sheet view is absent, behavior stays null and the
                // sheet is left unconfigured instead of throwing.
                val behavior = if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet)
                } else {
                    null
                }
                if (behavior != null) {
                    behavior.peekHeight = 0
                    behavior.addBottomSheetCallback(SheetStateCallback(fragment))
                }
            }
        }
    }

}
