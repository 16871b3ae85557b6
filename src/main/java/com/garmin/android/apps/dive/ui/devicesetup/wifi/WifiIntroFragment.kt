/*
 * Shows a Compose pairing screen that introduces Wi-Fi setup for the device passed in its
 * arguments under "DeviceKey", the key WifiIntroStep uses. Content reads the device through a lazy
 * value and renders PreviewableContent, which takes the device as a parameter instead of reading
 * the arguments itself. The layout puts a scrolling column of text, the device image and a second
 * line of text above two buttons outside the scroll area. Each button builds a WifiIntroAction
 * with this fragment and a code, 1 for the set-up button and 2 for the create-my-own button, and
 * invokes it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wifi.setup.WifiIntroAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.TertiaryButton
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import image.DeviceImage
import theme.AppTheme
import theme2.defaultColor

class WifiIntroFragment : PairingComposeFragment() {

    /**
     * The arguments are read on first use, not when the fragment is constructed. The !! throws if
     * the bundle has no device under "DeviceKey".
     */
    private val deviceLazy = lazy { requireArguments().getParcelable<DeviceRecord>("DeviceKey")!! }

    @Composable
    override fun Content() {
        PreviewableContent(deviceLazy.value)
    }

    override fun setupToolbar(toolbar: PairingToolbar) {
        // The back arrow goes through the activity's back dispatcher, so any registered back
        // callbacks run just as they would for a system back press.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        toolbar.setNavIcon(ActionBarHomeType.None)
        toolbar.setText(
            this.requireContext().getString(R.string.device_setup_wifi_intro_toolbar_heading)
        )
    }

    @Composable
    fun PreviewableContent(device: DeviceRecord) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(all = 16.dp),
        ) {
            // With weight(1f), this scrolling column takes the height left after the two buttons
            // and the spacer, which keeps the buttons below it rather than scrolling with it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            ) {
                // The device's display name fills the placeholder in the main intro text.
                val mainString = stringResource(R.string.device_setup_wifi_intro_main_text, device.displayName)
                val style = AppTheme.typography.body.defaultColor()

                Text(
                    text = mainString,
                    style = style,
                    textAlign = TextAlign.Center
                )

                // The padding comes after size, so it is taken from inside the 226dp box. A
                // vertical padding of 8 plus a top padding of 52 gives 60dp on top and 8dp at the
                // bottom, leaving 226 - 68 = 158dp of height for the image.
                DeviceImage(
                    device.imageURL,
                    device.displayName,
                    modifier = Modifier
                        .size(226.dp)
                        .padding(vertical = 8.dp)
                        .padding(top = 52.dp)
                )


                Spacer(modifier = Modifier.weight(1f))

                val kindOfString = stringResource(R.string.device_setup_wifi_intro_was_kind_of)
                Text(
                    text = kindOfString,
                    style = AppTheme.typography.body.defaultColor(),
                    textAlign = TextAlign.Center
                )
            }

            // The 30dp top padding separates the primary button from the scrolling content above
            // it.
            Modifier
                .fillMaxWidth()
                .padding(top = 30.dp).let {modifier ->
                    PrimaryButton(
                        stringResource(R.string.set_up),
                        { WifiIntroAction(this@WifiIntroFragment, 1).invoke() },
                        modifier,
                        style = ButtonStyle.Large,
                        containerColor = AppTheme.colors.primaryButton
                    )
                }

            // Adds an 8dp gap between the primary button and the tertiary button.
            Spacer(modifier = Modifier.height(8.dp))

            Modifier
                .fillMaxWidth().let {modifier ->
                    TertiaryButton(
                        stringResource(R.string.device_setup_wifi_intro_create_my_own),
                        { WifiIntroAction(this@WifiIntroFragment, 2).invoke() },
                        modifier,
                        contentColor = AppTheme.colors.tertiaryButton,
                        style = ButtonStyle.Large
                    )
                }
        }
    }
}
