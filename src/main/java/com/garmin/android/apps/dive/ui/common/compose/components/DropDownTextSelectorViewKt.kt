/*
 * Shows a scrollable drop-down list of choices: each overload lays out the items of a MutableState
 * list as full-width clickable rows and reports the tapped item through onSelection. Because
 * selectionItems.value is read inside the list content, assigning a new list to the state
 * recomposes the rows. The two overloads differ only in item type, and both erase to the same JVM
 * signature, which is why the text version carries its own JvmName.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import theme.GdsTheme

/**
 * Integer version: each number is displayed through toString, and the same Int value is passed to
 * onSelection when its row is tapped.
 */
@Composable
fun DropDownTextSelectorView(
    modifier: Modifier,
    selectionItems: MutableState<List<Int>>,
    onSelection : (Int) -> Unit
) {
    Column {
        // The list grows with its items up to 190 dp, then scrolls within that height.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .background(GdsTheme.colors.containerBackground1)
                .heightIn(max = 190.dp)
                .shadow(elevation = 1.dp),
            content = {
                items(selectionItems.value) { key ->
                    Text(
                        text = key.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelection(key) }
                    )
                }
            }
        )
    }
}

/**
 * The same list for text items: each string is shown as it is, and tapping one passes it to
 * onSelection.
 */
@Composable
@JvmName("dropDownTextSelectorViewOfText")
fun DropDownTextSelectorView(
    modifier: Modifier,
    selectionItems: MutableState<List<String>>,
    onSelection: (String) -> Unit
) {
    Column {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .background(GdsTheme.colors.containerBackground1)
                .heightIn(max = 190.dp)
                .shadow(elevation = 1.dp),
            content = {
                items(selectionItems.value) { text ->
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelection(text) }
                    )
                }
            }
        )
    }
}
