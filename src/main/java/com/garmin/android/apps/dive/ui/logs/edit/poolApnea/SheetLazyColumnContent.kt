/*
 * Fills the sheet's lazy column with two items, first the interval list drawn by ComposeSlotLambda
 * and then the numeric input field. Because the class is a function of LazyListScope, an instance
 * can be passed wherever LazyColumn content is expected, and each call adds both items again in
 * the same order.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class SheetLazyColumnContent(
    private val sheet: EditPoolApneaIntervalSheet,
    private val intervals: List<PoolApneaEditableInterval>,
    private val onRowClick: (PoolApneaEditableInterval) -> Unit,
    private val context: Context,
    private val valueState: MutableState<String>,
    private val valueHint: String,
    private val enabled: Boolean,
    private val unitText: String,
    private val interactionSource: MutableInteractionSource

) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        with(sheet) {
            with(lazyListScope) {
                item {
                    ComposeSlotLambda(intervals, onRowClick)
                }

                item {
                    // The qualified context picks the constructor's value over any context visible
                    // through the sheet or item scope, and valueHint becomes the key that the
                    // sheet's onValueChanged receives.
                    IntervalInputItem(
                        context = this@SheetLazyColumnContent.context,
                        valueState = valueState,
                        key = valueHint,
                        sheet = sheet,
                        enabled = enabled,
                        unitText = unitText,
                        interactionSource = interactionSource
                    )
                }
            }
        }
    }
}
