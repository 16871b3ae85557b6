package com.garmin.android.wifisettings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Top bar of a Wi-Fi screen: the title and, when [showBack] is set, a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarComponent(title: String, onBackClick: () -> Unit, showBack: Boolean) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            if (showBack) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(id = android.R.string.cancel),
                    )
                }
            }
        },
    )
}
