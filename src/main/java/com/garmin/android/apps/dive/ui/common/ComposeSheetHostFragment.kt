/*
 * Base bottom sheet dialog that opens half expanded and reports its visibility through a
 * ComposeSheetHostViewModel shared with the parent fragment. The show listener sets the sheet
 * state and makes visibleState true, and onDismiss makes it false again, so the parent can observe
 * the sheet as Compose state.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ComposeSheetHostFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the parent fragment, so the sheet must be added as a child fragment;
     * requireParentFragment throws otherwise.
     */
    private val hostViewModel: ComposeSheetHostViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
        // Back presses and outside taps cannot close the sheet, so it goes away only through a
        // dismiss call.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val bottomSheet =
                    (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                // If the sheet view is not found, the state change is skipped but visibility is
                // still reported.
                bottomSheet?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }

                hostViewModel.visibleState.value = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hostViewModel.visibleState.value = false
    }
}
