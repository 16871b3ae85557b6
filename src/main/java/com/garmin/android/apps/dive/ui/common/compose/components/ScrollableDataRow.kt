/*
 * Renders one table row as a horizontally scrolling Row, with a Box cell for each value in
 * rowData.data. Each value is matched by its index to a column descriptor, which supplies the
 * title and optional unit for the spoken description. The same index also picks the column's width
 * state. The scroll offset lives in the caller's scrollState, so rows given the same state share
 * one offset.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import java.util.ArrayList
import sizing.dynamicWidth
import theme2.defaultColor
import typography.AppTypography

@Composable
internal fun ScrollableDataRow(
    scrollState: ScrollState,
    rowData: RowData,
    columnWidths: List<MutableIntState>,
    contentPadding: PaddingValues,
    columnDescriptors: ArrayList<DataColumn>,
) {
    Row(
        modifier = Modifier.horizontalScroll(state = scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Index i uses columnDescriptors[i] and columnWidths[i], so both must hold at least as
        // many entries as rowData.data.
        rowData.data.forEachIndexed { dataColumnIndex, dataValue ->
            val dataColumn = columnDescriptors[dataColumnIndex]
            // Accessibility text: column title, value and, if present, the unit.
            val description = if (dataColumn.unitString != null) {
                "${dataColumn.title}, ${dataValue.stringValue} ${dataColumn.unitString}"
            } else {
                "${dataColumn.title}, ${dataValue.stringValue}"
            }

            val textStyle = AppTypography.body.defaultColor()
            // Totals rows are SemiBold and every other row is Normal; all cells share the body
            // style.
            val fontWeight = if (rowData.isTotals) FontWeight.SemiBold else FontWeight.Normal

            Box(
                modifier = Modifier
                    .dynamicWidth(minWidth = columnWidths[dataColumnIndex])
                    .padding(contentPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Numeric values sit centred at the end edge of the cell, text values at the start
                // edge.
                Text(
                    modifier = Modifier
                        .align(if (dataValue.isNumericalData) Alignment.CenterEnd else Alignment.CenterStart)
                        .semantics {
                            // For example, title Depth, value 30 and unit m give "Depth, 30 m";
                            // with no unit it would be "Depth, 30".
                            contentDescription = description
                        },
                    text = dataValue.stringValue,
                    style = textStyle,
                    fontWeight = fontWeight
                )
            }
        }
    }
}
