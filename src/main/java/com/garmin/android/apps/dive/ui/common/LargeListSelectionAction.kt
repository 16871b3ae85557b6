/*
 * Runs one of several callbacks for LargeListSelectionActivity, chosen by kind. Kinds 0 and 1 read
 * launch options from the intent, kinds 2 and 3 confirm or clear the selection, and kind 4 matches
 * saved custom text against the listed options. The final kind persists custom text and returns
 * the result. checkmarkVisible links them: whatever last set it decides whether the result carries
 * savedCustomText or the adapter's selectedKey.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.Activity
import android.content.Intent
import app.background.UserTextInputRepositoryKt
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import app.textinput.UserTextInput
import views.ViewVisibility as ViewUtils2

/**
 * Callbacks used by the large list selection user interface.
 *
 * @param activity The activity the callbacks act on.
 * @param kind Selects the callback.
 */
class LargeListSelectionAction(
    val activity: LargeListSelectionActivity,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // The stored ordinal maps to a UserTextInputType; a missing extra gives -1, and any
            // out-of-range ordinal yields null instead of throwing.
            0 -> return UserTextInputType.values().getOrNull(
                activity.intent.getIntExtra("UserTextInputType", -1))
            // Defaults to false when the launcher did not supply the flag.
            1 -> return activity.intent.getBooleanExtra(
                "ShowCustomOtherKey", false)
            2 -> activity.run {
                // Dismisses only when a key is selected. Hiding the checkmark first makes the
                // final result use the selected key instead of custom text.
                if (mSelectionAdapter.selectedKey.isNullOrEmpty().not()) {
                    if (isCustomOtherEnabled) setCheckmarkVisible(false)
                    dismissSelection()
                }
            }
            3 -> activity.run {
                // Clears the selection and redraws the previously highlighted row so its highlight
                // disappears. highlightPosition is then reset so that a second clear does not
                // redraw a stale row.
                setCheckmarkVisible(false)
                mSelectionAdapter.run {
                    selectedKey = null
                    highlightPosition?.let { notifyItemChanged(it) }
                    highlightPosition = null
                }
            }
            4 -> activity.run {
                // The entry counts as empty when its first row is in the Add state. With no rows
                // at all the state is null, so the caption stays visible.
                val isEmptyCustomOtherInput = customOtherEntry.entries.firstOrNull()?.state == MultiInLineEditRow.Add
                ViewUtils2.setVisible(customOtherCaption, !isEmptyCustomOtherInput)
                // With no saved custom text, nothing below runs and the selection stays open.
                if (!savedCustomText.isNullOrEmpty()) {
                    val customText = savedCustomText!!
                    val adapter = mSelectionAdapter
                    val sections = adapter.sections
                    // Finds the first SelectableItem whose title equals the custom text ignoring
                    // case; "abc" matches a title "ABC", and entries that are not SelectableItem
                    // never match.
                    val entry = SectionedSelectionAdapter.flattenSections(null, sections).firstOrNull {
                        (it as? SelectableItem)?.title.equals(customText, ignoreCase = true)
                    }
                    var hasBrandMatch = false
                    if (entry != null) {
                        // The matched title, not the typed text, becomes the selected key, so the
                        // result carries the listed option's spelling.
                        adapter.selectedKey = (entry as? SelectableItem)?.title
                        adapter.updateList(null, sections)
                        adapter.scrollToSelected()
                        hasBrandMatch = true
                    }

                    // Discard the textual input if a known option was found.
                    if (hasBrandMatch) {
                        // Hides the keyboard and empties the custom entry rows so the typed text
                        // is discarded.
                        pendingDeselect = true
                        searchField.hideKeyboard()
                        val entryAdapter = customOtherEntry.mAdapter
                        entryAdapter.rows = ArrayList()
                        entryAdapter.refresh()
                        entryAdapter.onChanged()
                    }

                    // Show the checkmark only when no known option matched the custom text.
                    setCheckmarkVisible(hasBrandMatch.not())
                    dismissSelection()
                }
            }
            else -> {
                // Custom text is persisted only when the checkmark is shown and the input type is
                // known. It is stored as GearBrand with the current time in milliseconds.
                if (activity.checkmarkVisible && activity.userTextInputType != null) {
                    // Store the custom text the user entered.
                    UserTextInputRepositoryKt.persistTextInputs(UserTextInput(System.currentTimeMillis(), activity.savedCustomText ?: "", UserTextInputType.GearBrand))
                }

                // Return the custom text (savedCustomText) if the checkbox is displayed (checkmarkVisible). Otherwise, return the selection.
                val selectedStringKey = if (activity.checkmarkVisible) {
                    activity.savedCustomText
                } else {
                    activity.mSelectionAdapter.selectedKey
                }
                // The extra may be null when neither custom text nor a selection exists.
                val intent = Intent().apply {
                    putExtra("SelectedStringKey", selectedStringKey)
                }

                activity.run {
                    // RESULT_OK is set even when the returned key is null.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        return Unit
    }
}
