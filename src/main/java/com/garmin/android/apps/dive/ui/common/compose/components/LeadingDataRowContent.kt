/*
 * Draws one horizontally scrollable row of header cells, one per DataColumn, each showing the
 * column's title and unit. Each cell's width comes from the MutableIntState at the same index in
 * cellStates. cellStates must therefore line up with cells and be at least as long, or indexing
 * throws.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import sizing.dynamicWidth

/** A row that can be scrolled horizontally. */
internal class LeadingDataRowContent(
    private val scrollState: ScrollState,
    private val cells: ArrayList<DataColumn>,
    private val cellStates: List<MutableIntState>
) {
    @Composable
    operator fun invoke() {
        // The scroll position lives in the ScrollState passed in, so any other row given the same
        // state scrolls together with this one.
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            cells.forEachIndexed { index, cell ->
                HeaderCell(cell.title, cell.unitString, Modifier.dynamicWidth(cellStates[index]))
            }
        }
    }
}
