/*
 * Wraps a Material 3 SearchBar used purely as a text field tied to a query state owned by the
 * caller. Each keystroke writes the text into that state, and submitting writes the final text,
 * hides the soft keyboard and clears focus. The bar is always inactive and ignores requests to
 * become active, so its expanded content area, which is empty here, never opens. Calling the
 * instance like a function draws it, and the trailing icon receives the same state, so it can read
 * or change the query.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import theme.GdsTheme

class DiveSearchBarContent(
    private val query: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The keyboard controller may be null, in which case hiding the keyboard is skipped but
        // focus is still cleared; the bar has 16dp padding on its sides and bottom and none at the
        // top.
        SearchBar(
            query = query.value,
            onQueryChange = { query.value = it },
            onSearch = {
                query.value = it
                keyboardController?.hide()
                focusManager.clearFocus()
            },
            active = false,
            onActiveChange = {},
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            placeholder = { DiveSearchBarLabel() },
            leadingIcon = { SearchBarLeadingIcon() },
            trailingIcon = { SearchBarTrailingIcon(query) },
            shape = RoundedCornerShape(10.dp),
            colors = SearchBarDefaults.colors(
                containerColor = GdsTheme.colors.textFieldBackground,
                inputFieldColors = SearchBarDefaults.inputFieldColors(
                    cursorColor = GdsTheme.colors.cursor
                )
            ),
            content = {}
        )
    }
}
