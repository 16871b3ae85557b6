/*
 * Draws the "different device" row in the family list, with no icon; tapping it resets pairing
 * through the fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ImageTitleSelectionRowView

@Composable
fun DeviceFamilySelectionFragment.DeviceFamilyButtonItem() {
    // The lambda is keyed on the fragment, so recompositions reuse it and the clickable modifier
    // gets a stable callback.
    val onClick = remember(this) {
        { onResetPairingClick() }
    }

    ImageTitleSelectionRowView(
        modifier = Modifier.clickable(onClick = onClick),
        title = stringResource(id = R.string.different_device),
        showIcon = false,
    )
}
