package com.garmin.android.apps.dive.ui.common.compose.components

import theme2.ThemeTextStyles
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import sizing.dynamicWidth
import theme.AppThemeHolder
import theme2.defaultColor
import theme2.secondaryColor
import typography.AppTypography

/**
 * A scrollable table with a fixed-width first column (e.g., "Station") that remains visible
 * as the rest of the table scrolls horizontally.
 *
 * This table layout displays a persistent leading column (such as "Station") beside a horizontally
 * scrollable grid of data. The rest of the table can scroll independently to reveal additional
 * data columns, making it ideal for tabular data with many fields.
 *
 * Scroll State: The table maintains its own independent horizontal scroll state. The leading
 * column remains stationary as the rest of the table scrolls horizontally.
 *
 * @param leadingColumn The column displayed on the left that remains fixed
 *                      (e.g., "Station", "Location"). Contains the row identifier values.
 * @param columns Data columns displayed to the right of the leading column.
 *               Nothing is rendered when it is empty.
 * @param gridData List of row data, where each entry's `data` list corresponds to values
 *                 for the provided `columns` in the same order.
 *                 Each row's leadingValue goes in the leading column.
 * @param isLazy If true, the main grid is rendered in a LazyColumn, allowing for
 *               efficient rendering of large datasets. If false, a regular Column is used.
 * @param scrollToStart If true, resets horizontal scroll to the leading column
 * @param modifier Modifier applied to the table container
 * @param contentPadding Padding applied around the table rows
 * @param content Optional content rendered after table cells.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("leadingDataTable")
internal fun LeadingDataTable(
    leadingColumn: DataColumn,
    columns: ArrayList<DataColumn>,
    gridData: List<RowData>,
    isLazy: Boolean,
    scrollToStart: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    content: (@Composable () -> Unit)? = null
): Unit {
    // early exits
    if (columns.isEmpty() == true) {
        // With no data columns, nothing is drawn at all, including the leading column and the
        // trailing content.
        return
    }

    // These width states are passed to both the header cells and every row's cells, so all of them
    // share one width value per column. The keys make a new leading column or column list start
    // over from 0.
    val leadingHeaderWidth = remember(leadingColumn) { mutableIntStateOf(0) }
    // There is one state per column, in column order. The per-row size check relies on this list
    // having exactly one entry per column.
    val columnHeaderWidths = remember(columns) { columns.map { mutableIntStateOf(0) } }
    // This single ScrollState is passed to the header and to every row, so all of them share one
    // horizontal scroll position.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // The flag is saved across recreation and resets whenever the scrollToStart argument changes.
    // The effect below runs only while the flag is still true.
    val scrollToStartData = rememberSaveable(scrollToStart) { mutableStateOf(scrollToStart) }
    if (scrollToStartData.value) {
        // With the Unit key, this effect launches once each time it enters composition while the
        // flag is true.
        LaunchedEffect(Unit) {
            ScrollToStartCoroutine(scrollState, context, scrollToStartData).invoke(this)
        }
    }

    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppThemeHolder.getColors().secondarySurface)
        ) {
            HeaderCell(
                leadingColumn.title,
                leadingColumn.unitString,
                modifier = Modifier.dynamicWidth(leadingHeaderWidth),
                TextAlign.Start,
                Alignment.Start
            )

            // no overscroll effect on the horizontally scrolling header
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LeadingDataRowContent(scrollState, columns, columnHeaderWidths).invoke()
            }
        }

        // header divider
        Box(

            Modifier
                .height(2.dp)
                .fillMaxWidth()
                .background(AppThemeHolder.getColors().divider)
        )

        if (isLazy == true) {
            LazyColumn(
                contentPadding = contentPadding,
                reverseLayout = false,
                content = {
                    items(gridData.size) { rowPos ->
                        val rowData = gridData.get(rowPos)
                        MainGridContent(
                            rowData,
                            rowPos,
                            scrollState,
                            leadingHeaderWidth,
                            columns,
                            columnHeaderWidths
                        )
                    }
                    if (content != null) {
                        // The trailing content becomes the last lazy item, so it scrolls after the
                        // rows.
                        item { content() }
                    }
                }
            )
        } else {
            // A plain Column has no contentPadding parameter, so the padding is applied as a
            // modifier here instead.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(contentPadding)
            ) {
                gridData.forEachIndexed { rowPos, rowData ->
                    MainGridContent(
                        rowData, rowPos, scrollState, leadingHeaderWidth, columns, columnHeaderWidths
                    )
                }
                content?.invoke()
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("mainGridContent")
internal fun MainGridContent(
    data: RowData,
    rowPos: Int,
    scrollState: ScrollState,
    leadingHeaderWidth: MutableIntState,
    columns: ArrayList<DataColumn>,
    columnHeaderWidths: List<MutableIntState>,
) {
    // columnHeaderWidths is built with one entry per column, so this check rejects any row whose
    // value count differs. For example, with 3 columns, a row holding 2 values throws during
    // composition.
    if (data.data.size != columnHeaderWidths.size) {
        // Each row must hold exactly one value per column
        throw IllegalArgumentException("Mismatch between number of columns and data values.")
    }

    // Totals rows keep 16dp horizontal padding but use 8dp vertical padding. Other rows get 16dp
    // on every side.
    val pad = if (data.isTotals) {
        PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    } else {
        PaddingValues(16.dp)
    }
    Column {
        if (data.isTotals) {
            // divider above the totals row
            Box(
                Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(AppThemeHolder.getColors().divider)
            )
        }
        val background = getRowBackgroundColor(rowPos, data.isTotals)

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(background)
        ) {
            Box(
                modifier = Modifier
                    .dynamicWidth(leadingHeaderWidth)
                    .padding(pad),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = data.leadingValue,
                    fontWeight = if (data.isTotals) FontWeight.SemiBold else FontWeight.Normal,
                    style = ThemeTextStyles.defaultColor(AppTypography.body),
                )
            }

            // no overscroll effect on the horizontally scrolling row
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                ScrollableDataRow(
                    scrollState, data, columnHeaderWidths, pad, columns
                )
            }
        }
    }
}

// Totals rows use the header background; other rows alternate between two backgrounds
@Composable
private fun getRowBackgroundColor(rowPos: Int, isTotals: Boolean): Color {
    return if (isTotals) {
        AppThemeHolder.getColors().secondarySurface
    } else {
        // Even positions use rowBackground and odd positions the plain background, counted by
        // position in gridData. For example, rows 0 and 2 share a background and row 1 differs.
        if (rowPos % 2 == 1) AppThemeHolder.getColors().background else AppThemeHolder.getColors().rowBackground
    }
}

@Composable
@JvmName("headerCell")
fun HeaderCell(
    title: String,
    subtitle: String?,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.End,
    alignment: Alignment.Horizontal = Alignment.End
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = alignment
    ) {
        Text(
            text = title,
            textAlign = textAlign,
            style = ThemeTextStyles.defaultColor(AppTypography.body),
            fontWeight = FontWeight.SemiBold
        )

        // A null subtitle still produces an empty Text, so every header cell keeps both lines of
        // its layout.
        Text(
            text = subtitle ?: "",
            textAlign = textAlign,
            style = ThemeTextStyles.secondaryColor(AppTypography.caption),
            modifier = Modifier.align(alignment)
        )
    }
}
