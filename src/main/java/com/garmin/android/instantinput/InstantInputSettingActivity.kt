/*
 * Shows a settings screen with a single switch that turns the instant keyboard on or off and saves
 * the choice through InstantInputManager.PreferenceManager. onCreate wraps the content in
 * GakCompositionLocalProvider with light and dark colors, taken from the delegate when it supplies
 * them. The content reads the stored flag once into Compose state. Each tap on the row flips that
 * state and writes it back. The back arrow finishes the activity.
 */
package com.garmin.android.instantinput

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.GdsTheme
import app.ui.components.ListRow
import app.ui.compose.GakCompositionLocalProvider
import app.ui.compose.darkComponents
import app.ui.compose.lightComponents
import typography.AppTypography
import util.MathUtil

class InstantInputSettingActivity: ComponentActivity() {
    /**
     * Renders the content without the color provider that onCreate wraps around it.
     */
    @Preview(showBackground = true)
    @Composable
    private fun Preview() {
        InstantInputSettingContentView()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun InstantInputSettingContentView() {
        val context = LocalContext.current
        // remember keeps one PreferenceManager across recompositions instead of building a new one
        // each time the composable runs.
        val preferenceManager = remember { InstantInputManager.PreferenceManager(context) }
        // The stored flag is read only when this state is first created; after that isChecked is
        // what the switch draws, and the preference is written from it on each tap.
        var isChecked by remember { mutableStateOf(preferenceManager.instantInputEnabled) }

        Column(
            modifier = Modifier
                .background(color = GdsTheme.colors.backgrounds.fill)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty title leaves the bar holding only the back button, whose click finishes
            // the activity.
            TopAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(
                        onClick = { finish() },
                        modifier = Modifier.size(60.dp)
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(
                    containerColor = GdsTheme.colors.backgrounds.icon
                )
            )
            // The Switch has a null onCheckedChange, so the row's onClick is the one toggle path:
            // it flips isChecked and then stores that same value, e.g. false becomes true and true
            // is saved, so the screen and the preference stay equal.
            ListRow.OneLine(
                label = stringResource(R.string.instant_keyboard),
                modifier = Modifier.padding(top = 16.dp),
                trailingContent = { Switch(checked = isChecked, onCheckedChange = null, colors = MathUtil.switchColors()) },
                onClick = {
                    isChecked = !isChecked
                    preferenceManager.instantInputEnabled = isChecked
                })
            Text(
                text = stringResource(R.string.instant_keyboard_will_be_used_when_entering_text_on_your_garmin_device),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = GdsTheme.textStyle(AppTypography.subtitle)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Custom colors from the delegate win over the default palette
            val lightColors = InstantInputManager.delegate?.getCustomColors(true) ?: lightComponents()
            // getCustomColors is asked with true for the light set and false for the dark set; a
            // null delegate or a null result falls back for each set on its own, so one palette
            // can be custom while the other is the default.
            val darkColors = InstantInputManager.delegate?.getCustomColors(false) ?: darkComponents()
            GakCompositionLocalProvider(false, lightColors, darkColors) {
                InstantInputSettingContentView()
            }
        }
    }
}
