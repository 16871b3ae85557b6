/*
 * Shows a developer screen with one switch labelled "Bypass phased rollout", plus a footnote with
 * steps for simulating a new update on a paired device. The switch reads and writes a MutableState
 * that the composable takes as a parameter. By default that state is created with
 * rememberSaveable, so it survives recreation. onCreate sets the title and hands the composable to
 * setComposeContent. In the code shown, the value is read only by the switch.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.dive.ui.BaseActivity
import theme2.ThemeTextStyles
import typography.AppTypography
import util.MathUtil

class DeviceSoftwareOverridesActivity : BaseActivity() {
    /**
     * Callers may pass their own state to observe or preset the toggle. Without one, the default
     * starts at false and is restored across configuration changes through the saved instance
     * state.
     */
    @Composable
    fun SoftwareOverridesView(
        disablePhasedRollout: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the label all of the row's free width, which pushes the switch
                // to the end of the row. Long label text wraps instead of squeezing the switch.
                Text(
                    text = "Bypass phased rollout",
                    style = ThemeTextStyles.defaultColor(AppTypography.body),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                )

                // The switch is controlled: it shows disablePhasedRollout.value and moves only
                // because onCheckedChange writes the new value back, which triggers recomposition.
                Switch(
                    checked = disablePhasedRollout.value,
                    onCheckedChange = {
                        disablePhasedRollout.value = it
                    },
                    colors = MathUtil.switchColors()
                )
            }

            Text(
                text = "Useful for simulating the release of a new update for an already-paired device.\n" +
                    "1. Newly pair a device that's already on the latest version.\n" +
                    "2. Backdate it and reconnect it to the app at least once (so the app gets the backdated GDXML).\n" +
                    "3. Check for updates as desired.",
                style = ThemeTextStyles.secondaryColor(AppTypography.footnote)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Device Software Overrides"

        setComposeContent {
            SoftwareOverridesView()
        }
    }
}
