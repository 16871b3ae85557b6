/*
 * Shows the password-entry screen for a manually added Wi-Fi network within the device pairing
 * flow. The fragment reads the network name and the security type from its argument bundle, which
 * WifiPasswordStep fills using the same key strings. Content passes the security type to
 * PageContent, which keeps the typed password in Compose state. A scrolling area holds an icon and
 * the PasswordEntry field, and a Next button sits below it and is enabled only when the password
 * is non-empty. Pressing Next invokes a NetworkActionDispatcher built from the type, this
 * fragment, the password state and the context.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PasswordEntry
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import theme.DiveTheme
import wifisettings.ui.compose.NetworkActionDispatcher

/**
 * Entry of wifi password for the add-manual-network flow.
 */
class WifiPasswordFragment : PairingComposeFragment() {
    /**
     * Lazy, so the bundle is read on first use rather than at construction. requireArguments
     * throws IllegalStateException when no bundle was set, and requireNotNull throws
     * IllegalArgumentException when the key is absent, so a security type must always be supplied.
     */
    val securityType by lazy {
        requireNotNull(requireArguments().getParcelable<WifiAddManualNetworkFragment.WifiSecurityType>(SECURITY_TYPE_KEY))
    }

    override fun setupToolbar(toolbar: PairingToolbar) {
        // Going through the activity's OnBackPressedDispatcher means registered back callbacks run
        // before the default back behaviour.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        toolbar.setText(getString(R.string.wifi_enter_password_title))
    }

    @Composable
    override fun Content() {
        PageContent(
            type = securityType,
        )
    }

    @Composable
    fun PageContent(type: WifiAddManualNetworkFragment.WifiSecurityType) {
        // The state starts empty, so Next is disabled at first. The same MutableState object is
        // handed to both PasswordEntry and the dispatcher, so both share one value; plain remember
        // keeps it across recompositions but not when the fragment is recreated.
        var passwordState = remember {
            mutableStateOf("")
        }

        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this scrolling column all the height the Next button leaves, so the
            // button stays at the bottom while the content above it scrolls.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Icon at the top
                Box(
                    modifier = Modifier
                        .background(DiveTheme.colors.primary, CircleShape)
                        .size(152.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.vantage_icon_program_how_to_excercise_round),
                        contentDescription = stringResource(id = R.string.accessibility_lock_icon),
                        modifier = Modifier.size(97.28.dp),
                        tint = DiveTheme.colors.onPrimary,
                    )
                }

                Spacer(modifier = Modifier.height(40.dp))

                // Password field
                val passwordVisible = remember { mutableStateOf(true) }
                // Unlike the security type, a missing name does not throw; it falls back to an
                // empty title.
                val networkName = arguments?.getString(NETWORK_NAME_KEY) ?: ""
                val hint = stringResource(R.string.wifi_password_hint)

                // The password and its visibility are passed as MutableState objects rather than
                // plain values. The remembered onValueChange lambda ignores its argument.
                PasswordEntry(
                    title = networkName,
                    subtitle = null,
                    password = passwordState,
                    isError = false,
                    isShowing = passwordVisible,
                    placeholder = hint,
                    onValueChange = remember { { _: String -> } },
                )
            }

            // Next button
            PrimaryButton(
                text = stringResource(R.string.generic_next_button),
                containerColor = DiveTheme.colors.primary,
                enabled = passwordState.value.isNotEmpty(),
                onClick = remember(type, this@WifiPasswordFragment, context) {
                    // This block runs again only when type, the fragment or context changes, so
                    // one dispatcher is reused across recompositions. It holds the password state
                    // object rather than a copy of the text.
                    val action = NetworkActionDispatcher(type, this@WifiPasswordFragment, passwordState, context)
                    val onNext: () -> Unit = { action.invoke() }
                    onNext
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .padding(horizontal = 16.dp),
                style = ButtonStyle.Large,
            )
        }
    }

    companion object {
        /**
         * These strings must match the literal keys that WifiPasswordStep writes into the bundle.
         */
        private const val NETWORK_NAME_KEY = "networkNameKey"
        private const val SECURITY_TYPE_KEY = "securityTypeKey"
    }
}
