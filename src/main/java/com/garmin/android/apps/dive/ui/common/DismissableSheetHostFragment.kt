package com.garmin.android.apps.dive.ui.common

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.baseFragment.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A base fragment that controls the presentation of a permanent bottom sheet that can be dismissed.
 */
abstract class DismissableSheetHostFragment : BaseBottomSheetFragment() {

    val sheetHostViewModel: DismissableSheetHostViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DismissableSheet)
        // dismissable but not cancellable
        isCancelable = false
    }

    /**
     * The listener runs on every show, after the sheet is laid out but before the user sees it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            // modify the sheet behavior after its inflated by the screen and before it's shown
            setOnShowListener {
                installInsetsListener()

                // Does nothing while the sheet is hidden or if the dialog or sheet container is
                // missing.
                expandSheet()

                setDimmed(sheetHostViewModel.isSheetHidden.value)
            }
        }

    fun expandSheet() {
        if (!sheetHostViewModel.isSheetHidden.value) {
            (dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Called on each composition of the sheet content. Reading isSheetHidden there recomposes the
     * content, and so re-applies the dimming, whenever it changes.
     */
    fun onSheetComposed() {
        setDimmed(sheetHostViewModel.isSheetHidden.value)
    }

    fun installInsetsListener() {
        dialog?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView, NavigationInsetsListener(this))
        }
    }

    /**
     * Dims the sheet allowing the background below to be visible
     */
    fun setDimmed(isDimmed: Boolean) {
        // dim bottom sheet with alpha
        dialog?.window?.decorView?.alpha = if (isDimmed) 0f else 1f
        // A "dimmed" sheet is fully transparent, so it must also stop taking taps and focus.
        dialog?.window?.decorView?.isClickable = !isDimmed
        dialog?.window?.decorView?.isFocusable = !isDimmed

        // dim the background behind the bottom sheet
        dialog?.window?.setDimAmount(if (isDimmed) 0f else 0.6f)

        // requireActivity throws if the fragment is detached. Hosts that are not a BaseActivity
        // skip the Compose toggle.
        requireActivity().let {
            (it as? BaseActivity)
        }?.setComposeVisible(isDimmed)
    }
}
