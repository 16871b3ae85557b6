/*
 * Runs one of several parameterless callbacks chosen by kind, casting target to the type that
 * callback expects. Kinds 0 and 1 read a required parcelable extra from an activity's intent and
 * return it, throwing if it is absent. The other kinds change a Boolean state, finish or submit a
 * selection, post a delayed runnable, or delegate to another callback, and then return Unit.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.compose.runtime.MutableState
import androidx.core.content.IntentCompat
import com.garmin.ui.EditTextData
import pairing.DispatchingRunnable

/**
 * Callbacks without parameters used by several activities and views.
 *
 * The [kind] selects the callback; [target] is the object the callback acts on.
 */
class ActivityAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 reads the redirect path under "pathKey", the key
                // DeviceSettingsPendingIntents writes, and throws IllegalStateException when it is
                // missing.
                val pathKey =
                    IntentCompat.getParcelableExtra(
                        (target as NotificationRedirectActivity).intent,
                        "pathKey",
                        NotificationRedirectActivity.RedirectPath::class.java
                    )
                return pathKey ?: throw IllegalStateException("Missing redirect path.")
            }
            1 -> {
                val dataKey = (target as EditTextActivity).intent.getParcelableExtra<EditTextData>("dataKey")
                // Kind 1 requires an EditTextData under "dataKey".
                return dataKey ?: throw IllegalArgumentException("Null dataKey from intent")
            }
            2 -> {
                // Kind 2 negates the Boolean state in place, so anything reading it sees the
                // toggled value.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).run { value = value.not() }
            }
            3 -> (target as GenericSelectionActivity).run {
                // Only finish when something is selected or custom text was entered.
                if (mSelectionAdapter.selectionModel.selectedPositions.toList().firstOrNull() == null) {
                    val adapter = mSelectionAdapter
                    // Custom text counts only when hasCustomText is set, so with no selection and
                    // no custom text the early return leaves the screen open.
                    if ((if (adapter.hasCustomText) adapter.customOtherText else null) == null) {
                        return Unit
                    }
                }
                finishSelection()
            }
            // Kinds 4 and 5 post a DispatchingRunnable on the view after 200 ms, with codes 8 and
            // 9.
            4 -> (target as PriceInputField).apply { postDelayed(DispatchingRunnable(this, 8), 200L) }
            5 -> (target as InlineUnitsTextFieldView).apply {
                postDelayed(DispatchingRunnable(this, 9), 200L)
            }
            6 -> (target as LargeListSelectionAction).invoke()
            7 -> (target as SectionedSelectionActivity).submitSelection()
            else -> (target as SectionedSelectionAdapter).run {
                submitList(mFlatList)
            }
        }
        return Unit
    }
}
