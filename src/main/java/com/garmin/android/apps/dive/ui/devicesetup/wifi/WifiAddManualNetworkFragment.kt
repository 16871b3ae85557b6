/*
 * Shows a Compose form where the user types a Wi-Fi SSID and picks a security type from a
 * dropdown, then hands both to the wizard when Continue is tapped. The SSID, selected type and
 * dropdown state live in remembered Compose state inside Content. The Continue button reads that
 * state and calls onWifiSecuritySelected, which passes a keyed map to applyStepData with a forward
 * direction. The nested enum turns each choice into display text, a password flag, and the
 * protocol and settings-library security types, and it is Parcelable by writing its name.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.BorderedPlaceholderTextField
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.proto.generated.WifiSetup
import theme.GdsTheme
import theme2.defaultColor
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType as RtsWifiSecurityType

/**
 * Lets the user enter a Wi-Fi network's SSID and security type by hand.
 */
class WifiAddManualNetworkFragment : PairingComposeFragment() {

    @Composable
    override fun Content() {
        // Starts as None, so an open network is preselected; remember keeps it across
        // recompositions but not across configuration changes.
        var selectedOption by remember { mutableStateOf(WifiSecurityType.None) }
        // Kept as a MutableState object instead of a delegate so the same state can be passed to
        // the text field and read by the Continue button's enabled check.
        val ssidState = remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives this scrolling column all height left after the button, so the
            // button stays pinned at the bottom while the fields scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .background(GdsTheme.colors.accent, shape = CircleShape)
                        .size(152.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_generic_info),
                        contentDescription = stringResource(id = R.string.done_text),
                        modifier = Modifier.size(97.28.dp),
                        tint = GdsTheme.colors.onAccent
                    )
                }
                BorderedPlaceholderTextField(
                    ssidState,
                    stringResource(id = R.string.pairing_wifi_ssid_placeholder),
                    { },
                    stringResource(id = R.string.pairing_wifi_ssid_label),
                    backgroundColor = Color.Transparent
                )

                Spacer(modifier = Modifier.height(32.dp))

                Text(
                    text = stringResource(id = R.string.pairing_wifi_security),
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(bottom = 8.dp),
                    style = GdsTheme.typography.sectionTitle.defaultColor()
                )
                // Both values are local to this composable; size holds the trigger's measured size
                // in pixels so the menu can match its width.
                var expanded by remember { mutableStateOf(false) }
                var size by remember { mutableStateOf(Size.Zero) }
                // The trigger text and the menu share this box, so the menu opens anchored at the
                // trigger's top-start corner.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // Trigger for the dropdown menu
                    Text(
                        text = selectedOption.displayString,
                        modifier = Modifier
                            .clickable { expanded = true }
                            .background(
                                color = Color(0xFFFFFFFF).copy(alpha = 0.2f),
                                shape = RoundedCornerShape(size = 4.dp)
                            )
                            .onGloballyPositioned { coordinates -> size = coordinates.size.toSize() }
                            .padding(horizontal = 8.dp, vertical = 16.dp)
                            .fillMaxWidth(),
                        style = GdsTheme.typography.body.defaultColor()
                    )

                    // The pixel width from onGloballyPositioned is turned into dp with the current
                    // density. Before the first layout pass, size is Size.Zero and the width is
                    // 0.dp.
                    StyledDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.width(LocalDensity.current.run { size.width.toDp() }),
                    ) {
                        // Entries come in declaration order (None, WPA, WPA2). A click stores the
                        // type and closes the menu in the same step.
                        WifiSecurityType.entries.forEach { type ->
                            DropdownMenuItem(
                                text = { Text(text = type.displayString) },
                                onClick = {
                                    selectedOption = type
                                    expanded = false
                                }
                            )
                        }
                    }
                }
            }

            // Enabled only for an SSID of 1 to 32 String characters: "" is disabled, "Home" is
            // enabled, and a 33-character name is disabled. Length counts UTF-16 units, not bytes.
            PrimaryButton(
                text = stringResource(id = R.string.continue_button),
                onClick = {
                    onWifiSecuritySelected(
                        ssidState.value, selectedOption
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .padding(horizontal = 16.dp),
                enabled = (ssidState.value.length > 0) && (ssidState.value.length <= 32),
                style = ButtonStyle.Large,
                containerColor = GdsTheme.colors.accent
            )
        }
    }

    /** The entered network goes on to the password step, or to the connection test when it needs none. */
    private fun onWifiSecuritySelected(networkName: String, securityType: WifiSecurityType) {
        // The map keys are plain strings that a later step has to read back exactly as written.
        // Forward tells the wizard view model to advance rather than go back.
        applyStepData(
            mapOf("NetworkNameKey" to networkName, "NetworkSecurityKey" to securityType),
            WizardViewModel.WizardDirection.Forward
        )
    }

    override fun setupToolbar(toolbar: PairingToolbar) {
        // Set the title of the top bar, and a nav button if one is desired
        toolbar.apply {
            // The back arrow leaves through navigateBack instead of committing any step data.
            setNavigationOnClickListener { navigateBack() }
            setText(getString(R.string.devices_pair_add_wifi_title))
        }
    }

    /**
     * Parcelable so a value can be stored in Android bundles. writeToParcel stores only the
     * constant's name, so renaming a constant changes what gets written.
     */
    enum class WifiSecurityType : Parcelable {
        None,
        WPA,
        WPA2;

        /**
         * No file descriptors or other special objects are written, so the flags are 0.
         */
        final override fun describeContents(): Int = 0

        final override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * Must be read from a composable because None resolves a localized string. WPA and WPA2
         * show their enum names as-is.
         */
        val displayString: String
            @Composable
            get() = when (this) {
                None -> stringResource(R.string.pairing_wifi_security_none)
                WPA -> WPA.name
                WPA2 -> WPA2.name
            }

        /**
         * True for WPA and WPA2, false only for None.
         */
        val requiresPassword: Boolean
            get() = this != None

        /**
         * None maps to the protocol's OPEN value, while WPA and WPA2 map one-to-one to the
         * same-named types.
         */
        val toProtoSecurityType: WifiSetup.SecurityType
            get() = when (this) {
                None -> WifiSetup.SecurityType.OPEN
                WPA -> WifiSetup.SecurityType.WPA
                WPA2 -> WifiSetup.SecurityType.WPA2
            }

        /**
         * Maps to the settings library's own enum, whose constant names differ in case (Wpa,
         * Wpa2).
         */
        val toRTSWifiSecurityType: RtsWifiSecurityType
            get() = when (this) {
                None -> RtsWifiSecurityType.None
                WPA -> RtsWifiSecurityType.Wpa
                WPA2 -> RtsWifiSecurityType.Wpa2
            }

        companion object {
            // Required for Parcelable implementation
            @JvmField
            val CREATOR: Parcelable.Creator<WifiSecurityType> = WifiSecurityTypeCreator()
        }
    }
}
