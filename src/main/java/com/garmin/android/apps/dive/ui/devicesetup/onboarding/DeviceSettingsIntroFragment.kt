/*
 * Shows the intro screen of the settings wizard in one of two layouts. A lazily read compact flag
 * chooses both the toolbar title and the layout. A lazily read list of ordered steps decides which
 * rows the full layout shows. onViewCreated sets the title, installs ContentView through the base
 * class's compose host and wires the buttons, so it relies on onCreateView having bound the views
 * first. The compact layout draws a circular placeholder image. The full layout lists animated
 * rows for the profile and sleep steps found in the list.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clicks.DispatchingClickListener
import app.devicesetup.onboarding.DeviceSettingsIntroArgsSupplier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garmin.android.apps.dive.R
import theme.GdsTheme
import views.ViewVisibility

/**
 * Explains the settings flow.
 */
internal class DeviceSettingsIntroFragment : BaseSettingsFragment() {

    /**
     * With by lazy, the supplier runs once, on first read, and the result is kept for the rest of
     * the fragment's life.
     */
    @Suppress("UNCHECKED_CAST")
    private val stepsToDisplay: ArrayList<DeviceSettingsCategory.OrderedStep> by lazy(
        DeviceSettingsIntroArgsSupplier(this, 0) as () -> ArrayList<DeviceSettingsCategory.OrderedStep>
    )
    /**
     * Built the same way with argument 1; first read in onViewCreated, where it picks both the
     * toolbar title and, through darkMode, the layout.
     */
    @Suppress("UNCHECKED_CAST")
    private val isCompactIntro: Boolean by lazy(DeviceSettingsIntroArgsSupplier(this, 1) as () -> Boolean)

    /**
     * Draws one row: a 48dp Lottie animation loaded from the raw resource, then white body text,
     * 8dp apart, inset 24dp sideways and 16dp vertically.
     */
    @Composable
    fun ItemRow(text: String, @RawRes resourceId: Int) {
        Row(
            modifier = Modifier.padding(
                horizontal = 24.dp, vertical = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resourceId))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = text,
                style = GdsTheme.typography.body.copy(color = Color.White)
            )
        }
    }

    @Composable
    fun ContentView(stepsToDisplay: ArrayList<DeviceSettingsCategory.OrderedStep>, darkMode: Boolean) {
        val scrollState = rememberScrollState()
        // darkMode receives isCompactIntro, so the compact intro shows only the circle image and
        // never the step rows.
        if (darkMode) {
            // Modifier order matters here. Scrolling and padding apply to the full area, then
            // wrapContentSize pins a 152dp box at the top centre, and the background paints only
            // that circle.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 48.dp)
                    .wrapContentSize(Alignment.TopCenter)
                    .size(152.dp)
                    .background(
                        color = GdsTheme.colors.surface,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the box's TopStart alignment, centring the 97dp image in
                // the 152dp circle.
                Image(
                    modifier = Modifier
                        .size(97.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_dive_profile_placeholder),
                    contentDescription = stringResource(id = R.string.DE_IMAGE_DIVE_PROFILE)
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // remember recomputes only when the list changes. The result is true if any step
                // is height, weight, birthdate or gender: [Sleep, Weight] gives true, [Sleep]
                // gives false.
                val includeProfile = remember(stepsToDisplay) {
                    stepsToDisplay.any {
                        val checkSteps = setOf(
                            DeviceSettingsCategory.OrderedStep.Height,
                            DeviceSettingsCategory.OrderedStep.Weight,
                            DeviceSettingsCategory.OrderedStep.Birthdate,
                            DeviceSettingsCategory.OrderedStep.Gender
                        )
                        it in checkSteps
                    }
                }
                // All three rows appear together for any matching profile step; none of them
                // depends on which profile step matched.
                if (includeProfile) {
                    ItemRow(
                        text = stringResource(id = R.string.BU_CONTINUING_SET_UP_YOUR_DIVE_PROFILE),
                        resourceId = R.raw.dive_profile_lottie
                    )
                    ItemRow(
                        text = stringResource(id = R.string.DE_SETTING_UP_DEVICE_SUBHEAD_SIGNAL),
                        resourceId = R.raw.yellow_bars_lottie
                    )
                    ItemRow(
                        text = stringResource(id = R.string.DE_SETTING_UP_DEVICE_SUBHEAD_VIBRATION),
                        resourceId = R.raw.vibration_lottie
                    )
                }
                // Checked apart from the profile rows, so a list with both kinds shows four rows,
                // and a list with neither shows an empty column.
                val includeSleep = remember(stepsToDisplay) { stepsToDisplay.contains(DeviceSettingsCategory.OrderedStep.Sleep) }
                if (includeSleep) {
                    ItemRow(
                        text = stringResource(id = R.string.DE_SLEEP_TRACKING_HEADER),
                        resourceId = R.raw.night_mode_lottie
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both branches go through withToolbar, so the title is set only if a binding is held.
        if (isCompactIntro) {
            withToolbar {
                setText(getString(R.string.WORKOUT_ACTIONBAR_DIVE_DETAILS))
            }
        } else {
            withToolbar {
                setText(getString(R.string.DE_CONTINUING_SET_UP_DIVE_COMPUTER))
            }
        }

        // stepsToDisplay is read inside the composable, so its lazy supplier runs during the first
        // composition rather than here.
        setComposeContent {
            ContentView(
                stepsToDisplay = stepsToDisplay,
                darkMode = isCompactIntro
            )
        }

        // The ?. calls leave the button unwired when no binding is held; the listener is built
        // from this fragment and the value 15.
        binding?.nextButton?.setOnClickListener(DispatchingClickListener(this, 15))

        // This intro offers only a forward action, so the skip button stays hidden.
        binding?.skipButton?.let { ViewVisibility.setVisible(it, false) }
    }
}
