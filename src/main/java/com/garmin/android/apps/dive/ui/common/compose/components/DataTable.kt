package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A plain table of rows under one header: the leading column holds each row's leadingValue, the
 * trailing columns the row's data in the same order, and each header cell the column's title and
 * its unit. The totals rows are drawn in bold and are not clickable; a tap on another row gives
 * [onClick] that row's position among the rows that are not totals. A table that is not expanded
 * shows at its content height; an expanded one scrolls vertically. [content] follows the rows.
 */
@Composable
internal fun DataTable(
    leadingColumn: DataColumn,
    trailingColumns: List<DataColumn>,
    rowData: List<RowData>,
    isExpanded: Boolean,
    showHeader: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: ((Int) -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val verticalScroll = if (isExpanded) Modifier.verticalScroll(rememberScrollState()) else Modifier
    Column(
        modifier = modifier
            .then(verticalScroll)
            .padding(contentPadding)
    ) {
        Column(modifier = Modifier.horizontalScroll(rememberScrollState())) {
            if (showHeader) {
                Row(modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant)) {
                    HeaderCell(leadingColumn)
                    trailingColumns.forEach { HeaderCell(it) }
                }
            }
            var position = 0
            rowData.forEach { row ->
                val rowPosition = if (row.isTotals) null else position++
                val click = if (rowPosition != null && onClick != null) {
                    Modifier.clickable { onClick(rowPosition) }
                } else {
                    Modifier
                }
                val weight = if (row.isTotals) FontWeight.Bold else FontWeight.Normal
                Row(modifier = click) {
                    Cell(row.leadingValue, weight, TextAlign.Start)
                    row.data.forEach { item ->
                        Cell(item.stringValue, weight, if (item.isNumericalData) TextAlign.End else TextAlign.Start)
                    }
                }
                HorizontalDivider()
            }
        }
        content?.invoke()
    }
}

private val cellWidth = 96.dp

@Composable
private fun HeaderCell(column: DataColumn) {
    Column(modifier = Modifier.width(cellWidth).padding(horizontal = 8.dp, vertical = 6.dp)) {
        Text(text = column.title, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
        column.unitString?.let { Text(text = it, style = MaterialTheme.typography.labelSmall) }
    }
}

@Composable
private fun Cell(text: String, weight: FontWeight, align: TextAlign) {
    Text(
        text = text,
        modifier = Modifier.width(cellWidth).padding(horizontal = 8.dp, vertical = 10.dp),
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = weight,
        textAlign = align,
    )
}
