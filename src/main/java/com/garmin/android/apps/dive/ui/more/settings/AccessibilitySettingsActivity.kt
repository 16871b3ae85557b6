package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.diagnostic.support.SwitchedCallback
import app.diagnostic.support.SwitchedSupplier
import app.ui.components.ListRow
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme2.MultiThemeColors
import theme2.secondaryColor
import typography.AppTypography
import ui.components.HeaderRow

class AccessibilitySettingsActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(getString(R.string.title_accessibility_settings))

        setComposeContent {
            // The flow lives in the companion, so every instance of this screen shares one value
            // and it outlives the activity; it starts from the stored setting when first read.
            val showTimeOfDayEnabled by showTimeOfDay.value.collectAsState()
            Content(showTimeOfDayEnabled, onShowTimeOfDayChanged.value)
        }
    }

    /**
     * Content keeps no state of its own. The switch only shows startOnState and hands each toggle
     * to callback, so it moves only once the caller feeds the new value back in.
     */
    @Composable
    fun Content(
        startOnState: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // verticalScroll lets the column grow past the screen, so rows below the header still show
        // on small screens or with large fonts.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MultiThemeColors.current.background)
                    .verticalScroll(rememberScrollState()), // Enable vertical scrolling for the column
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderRow(stringResource(R.string.accessibility))
            ListRow.OneLine(
                stringResource(R.string.preference_show_time_of_day_title),
                leadingContent = {
                    Switch(
                        checked = startOnState,
                        onCheckedChange = callback,
                    )
                },
            )
            Text(
                text = stringResource(R.string.preference_show_time_of_day_subtitle),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                style = AppTypography.body.secondaryColor(),
            )
        }
    }

    companion object {
        // Current state of the setting, read from the stored preference (SwitchedSupplier 1)
        @Suppress("UNCHECKED_CAST")
        val showTimeOfDay = lazy(SwitchedSupplier(1) as () -> MutableStateFlow<Boolean>)

        // Stores a new value of the setting, then updates the flow (SwitchedCallback 11)
        @Suppress("UNCHECKED_CAST")
        val onShowTimeOfDayChanged = lazy { SwitchedCallback(11) as (Boolean) -> Unit }

        // The same setting as list rows read it to show their move buttons (ReorderableContentListRow)
        @Suppress("UNCHECKED_CAST")
        val listRearrangeEnabled = lazy(SwitchedSupplier(2) as () -> StateFlow<Boolean>)
    }
}
