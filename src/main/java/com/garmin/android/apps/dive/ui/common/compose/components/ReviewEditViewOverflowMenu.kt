package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme.DiveTheme

/**
 * The overflow button of the review editor's header. Its menu holds one item, delete, which
 * closes the menu and calls [onDeleteClick].
 */
@Composable
fun reviewEditViewOverflowMenu(onDeleteClick: () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(
                painter = painterResource(id = R.drawable.common_more_vert_24px),
                tint = DiveTheme.colors.iconColor,
                contentDescription = stringResource(id = R.string.lib_common_action_control_overflow_menu_label)
            )
        }
        StyledDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.delete)) },
                onClick = {
                    expanded = false
                    onDeleteClick()
                }
            )
        }
    }
}
