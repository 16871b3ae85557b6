package com.garmin.android.apps.dive.ui.common

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dive.adapter.DelegatingAdapter
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.R
import views.ViewVisibility as ViewUtils2

/**
 * Single-parameter callbacks used by the common user interface.
 *
 * The [kind] selects the callback; [target] is the object the callback acts on.
 */
class CommonActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Always returns Unit. An argument or target of the wrong type for the selected kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The dialog is only type-checked, never used, so a non-Dialog argument fails
                // before the callback runs.
                p1 as Dialog
                @Suppress("UNCHECKED_CAST")
                ((target as DelegatingAdapter).payload as () -> Unit).invoke()
            }
            1 -> {
                p1 as Dialog
                @Suppress("UNCHECKED_CAST")
                val onConfirm = (target as MultiRoleHandler).target as (() -> Unit)?
                // A null confirm callback is skipped, so the dialog action then does nothing.
                onConfirm?.invoke()
            }
            2 -> {
                PriceInputField.selectCurrency(target as PriceInputField, p1 as CurrencySelectionType)
            }
            3 -> {
                val empty = p1 as Boolean
                (target as LargeListSelectionActivity).run {
                    // The list and the empty-list text are never visible at the same time.
                    ViewUtils2.setVisible(recyclerView, !empty)
                    ViewUtils2.setVisible(noResultsText, empty)
                }
            }
            else -> {
                // Sets the hint text of the edit text to the secondary color.
                (p1 as EditText).setHintTextColor(ContextCompat.getColor(target as Context, R.color.edit_text_hint))
            }
        }
        return Unit
    }
}
