/*
 * Shows the search string in the label text style, with its height capped at 56 dp.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.GdsTheme

@Composable
fun DiveSearchBarLabel() {
    Text(
        text = stringResource(id = R.string.core_search),
        modifier = Modifier.heightIn(max = 56.dp),
        style = GdsTheme.labelTextStyle(),
    )
}
