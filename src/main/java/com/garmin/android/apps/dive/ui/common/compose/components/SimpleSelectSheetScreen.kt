package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppThemeHolder
import theme.primaryStyle

/**
 * A sheet's title over its rows (drawn by [SimpleSelectSheetItemContent], one selection at a time); the row the user
 * selects is handed to [onSelect].
 */
@Composable
fun SimpleSelectSheetScreen(
    title: String,
    items: List<SimpleSelectSheetItem>,
    onSelect: (SimpleSelectSheetItem) -> Unit,
) {
    val state = remember(items) { mutableStateOf(items) }
    val rows = remember(state) { SimpleSelectSheetItemContent(state, false) }
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            style = AppThemeHolder.typography.title.primaryStyle(),
        )
        LazyColumn {
            items(state.value.size) { index -> rows(this, index) }
        }
    }
    LaunchedEffect(state.value) {
        if (state.value !== items) {
            state.value.firstOrNull { it.isSelected }?.let(onSelect)
        }
    }
}
