/*
 * Builds the content of a dropdown menu with one item for each WifiSecurityType constant, in
 * declaration order. The caller owns both state holders and reads them. A click writes the chosen
 * type into selectedSecurityType and sets expanded to false, so the caller's menu closes and shows
 * the new choice.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import typography.AppTypography

/**
 * Menu content listing every Wi-Fi security type; picking one stores it and closes the menu.
 */
fun wifiSecurityDropdownContent(
    expanded: MutableState<Boolean>,
    selectedSecurityType: MutableState<WifiAddManualNetworkFragment.WifiSecurityType>,
): @Composable ColumnScope.() -> Unit = {
    for (securityType in WifiAddManualNetworkFragment.WifiSecurityType.values()) {
        // remember is tied to its call position in the loop, so each item keeps its own
        // interaction source across recompositions.
        DropdownMenuItem(
            onClick = {
                selectedSecurityType.value = securityType
                expanded.value = false
            },
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            interactionSource = remember { MutableInteractionSource() },
        ) {
            // weight(1f) works because the item's content runs in a row scope. It lets the label
            // take the width the row has left.
            Text(
                text = securityType.displayString,
                modifier = Modifier.weight(1f),
                style = AppTypography.bodyStyle,
            )
        }
    }
}
