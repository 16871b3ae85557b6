package com.garmin.android.apps.dive.ui.common.itemlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GdsTheme
import ui.components.HeaderRow

/**
 * A list of items, each shown as one line with its [itemTitle] and handed to [onItemClick] when
 * tapped, under an optional [title]. With [onFilterChange], a text field above the list reports
 * each change of the filter text.
 */
@Composable
fun <T> ItemListLazyColumn(
    title: String?,
    itemTitle: (T) -> String,
    onItemClick: (T) -> Unit,
    items: List<T>,
    onFilterChange: ((String) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    var filter by remember { mutableStateOf("") }
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        if (title != null) {
            item { HeaderRow(title) }
        }
        if (onFilterChange != null) {
            item {
                OutlinedTextField(
                    value = filter,
                    onValueChange = {
                        filter = it
                        onFilterChange(it)
                    },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
        items(items) { item ->
            Text(
                text = itemTitle(item),
                style = GdsTheme.primaryTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
    }
}
