/*
 * Drives a developer screen with one switch that turns a stored boolean preference for loading all
 * badge categories on or off, with a caption that explains it. The switch state is read from
 * preferences once into Compose state. Each toggle writes the preference first and then updates
 * that state, so the stored value and the switch stay in step.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.BaseActivity
import util.MathUtil
import app.preferences.PreferencesUtil
import typography.AppTypography
import theme2.defaultColor

class BadgeOverridesActivity : BaseActivity() {

    @Composable
    fun BadgeOverridesView() {
        // Lays out a padded column with the label-and-switch row, a 16dp gap, and the caption.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Load all badge categories",
                    style = AppTypography.labelStyle.defaultColor()
                )
                // The weighted spacer takes all the leftover row width, which pushes the switch to
                // the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // remember keeps this state across recompositions, so preferences are read only on
                // first composition and not on every redraw; a null stored value counts as off.
                val value = remember {
                    mutableStateOf(PreferencesUtil.getBooleanPreference("loadAllBadgeCategories", true) ?: false)
                }
                // Reading value.value here subscribes this composable to the state, so the
                // assignment in the callback recomposes the switch in its new position.
                var value2 = value.value
                Switch(
                    checked = value2,
                    onCheckedChange = {
                        PreferencesUtil.putBooleanPreference(it, "loadAllBadgeCategories", true)
                        value.value = it
                    },
                    colors = MathUtil.switchColors()
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Useful for having more badges to test. Not many badges have the \"diving\" category. When enabled, this will load all the same badges as GCM.",
                style = AppTypography.captionStyle.defaultColor()
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Badge Overrides")
        // The Compose view becomes the content only after the title is set, through the base
        // activity's helper.
        this.setComposeContent { BadgeOverridesView() }
    }
}
