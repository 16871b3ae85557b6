package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme.GdsTheme

/** The search glyph at the start of the search bar. */
@Composable
fun SearchBarLeadingIcon() {
    SearchBarIconButtonContent.iconButtonContent()
}

/** A clear button at the end of the search bar, shown while the query holds text; it empties the query. */
@Composable
fun SearchBarTrailingIcon(query: MutableState<String>) {
    if (query.value.isNotEmpty()) {
        IconButton(onClick = { query.value = "" }) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = stringResource(R.string.clear),
                tint = GdsTheme.colors.iconTint,
            )
        }
    }
}
