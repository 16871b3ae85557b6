/*
 * Lays out the device family picker as one lazy column: a row for each family, then the
 * different-device button, then the footer.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DeviceFamilySelectionFragment.DeviceFamilyListContent(
    listState: LazyListState,
    deviceFamilies: ArrayList<DeviceFamilySelectionFragment.FamilySelectionRow>
) {
    // The caller owns the list state, so the scroll position is kept across recompositions. An
    // empty family list still shows the button and the footer.
    LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
        items(deviceFamilies) { deviceFamily ->
            DeviceFamilyItem(deviceFamily)
        }
        item {
            DeviceFamilyButtonItem()
        }
        item {
            FooterItem()
        }
    }
}
