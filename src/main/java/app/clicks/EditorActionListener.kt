/*
 * Handles the keyboard action key for several kinds of field, choosing the behaviour from the
 * integer kind given at construction. The target is cast to the view or fragment type that matches
 * that kind, so a wrong pairing fails with a cast error when a key is pressed. Every kind except
 * the search kind (2) returns true, which consumes the action.
 */
package app.clicks

import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.common.ThemedInlineFieldView
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark
import explore.drawer.compose.RefreshCoroutine
import kotlinx.coroutines.launch

/**
 * Editor action listener that dispatches on the kind of target it was created for
 */
class EditorActionListener(private val target: Any, private val kind: Int): TextView.OnEditorActionListener{

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            // On Done, an inline text row leaves edit mode; other action IDs are consumed but do
            // nothing.
            0 -> {
                val editView = target as InlineEditView
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editView.unfocus()
                }
                return true
            }
            // On Done, a link row commits its entry.
            1 -> {
                val editView = target as LinkEditorView
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editView.commitEntry()

                }
                return true
            }
            2 -> {
                val fragment = target as ExploreSearchListFragment

                val editText = fragment.searchText

                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // A search needs at least three characters. For example, "ab" starts
                        // nothing, while "abc" launches a refresh in the fragment view's lifecycle
                        // scope, which is cancelled if the view is destroyed.
                        if (editText.length >= 3) {

                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                RefreshCoroutine(editText, null).invoke(this, null)

                            }
                            // This branch returns false in every case, so the action is not
                            // consumed and the default editor handling still runs.
                            return false
                        } else {

                            return false
                        }
                    }
                    else -> {

                        return false
                    }
                }
            }
            3 -> {
                val editView = target as ThemedInlineFieldView
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editView.clearEditFocus()

                }
                return true
            }
            else -> {
                // Only Done is acted on here. The trimmed text is checked first, and the keyboard
                // is dismissed only if the field has no error after those checks.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val editView = target as StyledInlineTextFieldViewDark
                    val textField = editView.valueField
                    var text = textField.text.toString().trim()

                    // Empty field behavior: set an error
                    if (text.isEmpty()) {
                        editView.hasError = true
                    } else {
                        // Non-empty field behavior
                        if (editView.inputType != InputType.TYPE_CLASS_TEXT && (text.toDoubleOrNull()?.let { it < editView.minLimit } ?: true)) {
                            editView.hasError = true
                        }
                        // This branch never resets hasError, so an error set earlier keeps focus
                        // in the field.
                        if (!editView.hasError) {
                            textField.clearFocus()
                            // Hide the keyboard
                            val imm: InputMethodManager =
                                textField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(textField.windowToken, 0)
                        }
                    }

                }
                return true
            }
        }
    }
}
