/*
 * Draws the footer of the family list: an 8-unit spacer, then body text in the secondary colour
 * with 16dp side padding, naming which products are added through the other pairing app.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import spacing.VerticalSpacer
import theme2.ThemeTextStyles
import theme2.secondaryColor
import typography.AppTypography

@Composable
fun DeviceFamilySelectionFragment.FooterItem() {
    // This is a nested format: the GCM-only message receives the abbreviated app name before it is
    // passed to the outer string.
    val gcmOnlyMessage = stringResource(id = R.string.product_line_gcm_only_message,
        stringResource(id = R.string.app_name_garmin_connect_abbreviated))

    VerticalSpacer(8, Modifier)

    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(id = R.string.product_added_via_gcm, DevicePairingApp.GCM.getLabel(
            requireContext()
        ),
            gcmOnlyMessage,
            DevicePairingApp.Dive.getLabel(requireContext())
        ),
        style = ThemeTextStyles.secondaryColor(AppTypography.body),
    )

}
