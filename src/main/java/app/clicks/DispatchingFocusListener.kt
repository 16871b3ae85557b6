/*
 * Reacts to focus changes on many fields, choosing behaviour by the integer selector given at
 * construction and casting the stored target to the type that branch expects. Most branches act on
 * focus loss, hiding the soft keyboard, committing or trimming text and notifying callbacks; a few
 * also act on focus gain. No state is kept, so each call depends only on hasFocus, the view and
 * the target.
 */
package app.clicks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.inlinefield.InlineTextField
import com.garmin.android.apps.dive.ui.common.ThemedInlineFieldView
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark
import com.google.android.material.internal.ViewUtils

/**
 * Uses the same dispatch scheme as the click listener: the selector picks the branch and the
 * target must match its cast. Unmatched selectors fall to the SelectAPelsaLinFragment branch.
 */
class DispatchingFocusListener(private val target: Any, private val selector: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(selector) {
            0 -> {
                if (!hasFocus) {
                    (target as InlineEditView).let {
                        // On focus loss the keyboard is hidden before the edit is committed.
                        it.hideSoftInput()
                        it.commitEdit()
                    }
                }
            }

            1 -> if (!hasFocus) {
                (target as LinkEditorView).let {
                    it.hideKeyboard()
                    it.stopEditing()
                }
            }

            2 ->                 if (hasFocus) {
                (target as ExploreSearchListFragment).let {
                    // On gaining focus the navigator callback runs if set, and an empty or null
                    // search text triggers a search with an empty query.
                    it.navigator?.invoke()
                    val e = it.mSearchField;

                    if (e.text == null || e.text.isEmpty()) {
                        it.searchMapArea("")
                    }
                }
            } else {
                (target as ExploreSearchListFragment).let {
                    it.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE).let { imm ->
                            imm as InputMethodManager
                            // On losing focus the keyboard is hidden from the search field's
                            // window, with no extra flags.
                            imm.hideSoftInputFromWindow(it.mSearchField.windowToken, 0)
                        }
                }
            }

            3 -> {
                InlineTextField.onFocusChanged(target as ThemedInlineFieldView, hasFocus)
            }
            4 -> {
                if (!hasFocus) {
                    target as StyledInlineTextFieldViewDark
                    target.let {
                        // On focus loss the text is trimmed, written back and passed to the
                        // callback, e.g. "  5 m " becomes "5 m".
                        val value = it.valueField.text.toString().trim()
                        it.valueField.setText(value)
                        it.valueChangedCallback?.invoke(
                            value
                        )
                    }
                }
                target as StyledInlineTextFieldViewDark
                // This runs on every focus change, so editing always mirrors hasFocus before the
                // view refreshes.
                target.editing = hasFocus
                target as StyledInlineTextFieldViewDark
                target.refreshState()
            }

            // The date fields' shared listener: the keyboard goes away once none of them has focus.
            5 -> if ((target as Array<EditText>).none { it.hasFocus() }) {
                // The focus-changing view must be non-null here.
                ViewUtils.hideKeyboard(v!!, false)
            }

            else -> {
                // Only focus loss hides the keyboard; gaining focus does nothing.
                if (!hasFocus) {
                    target as SelectAPelsaLinFragment
                    target.let {
                        it.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE).let { imm ->
                                imm as InputMethodManager
                                imm.hideSoftInputFromWindow(it.mSearchField.windowToken, 0)
                            }
                    }
                }
            }
        }

    }

}
