package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

/**
 * The clear button's icon in a text field row, read out as "Clear".
 */
@Composable
fun ClearIcon() {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = stringResource(R.string.clear),
    )
}
