/*
 * Lets the user choose a wifi security type and hands the choice back to the caller. The starting
 * value comes from the intent's "SecurityType" extra and seeds a state flow that holds the current
 * choice. The composable reads that flow as state and writes taps back into it, so the radio
 * buttons redraw on each change. Pressing back ends the screen with RESULT_OK and the chosen type
 * under the same key, so the caller gets a result even when nothing changed.
 */
package com.garmin.android.wifisettings.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.security.ui.EdgeToEdgeActivity
import com.garmin.android.wifisettings.R
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.flow.MutableStateFlow

internal class SecurityPickerActivity : EdgeToEdgeActivity() {

    private val initialType: WifiSetup.SecurityType by lazy {
        // The cast throws if the extra is missing or is not a SecurityType; it first runs when
        // onCreate reads selection.
        intent.getSerializableExtra(KEY_SECURITY_TYPE) as WifiSetup.SecurityType
    }

    /**
     * The choice lives only in memory, so a recreated activity starts again from the intent's
     * value.
     */
    private val selection: MutableStateFlow<WifiSetup.SecurityType> by lazy { MutableStateFlow(initialType) }

    /** The current choice, as the screen's selection callback writes it. */
    val selectedSecurityType: MutableStateFlow<WifiSetup.SecurityType>
        get() = selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(
                selectedType = selection.collectAsState(),
                updateSelection = { selection.value = it },
            )
        }
    }

    /**
     * Back both confirms and closes: the current selection is returned under the same key the
     * caller used for the starting value.
     */
    override fun onBackPressed() {
        setResult(
            RESULT_OK,
            Intent().putExtra(
                KEY_SECURITY_TYPE,
                selection.value,
            ),
        )
        finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        selectedType: State<WifiSetup.SecurityType>,
        updateSelection: (WifiSetup.SecurityType) -> Unit,
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(
                                id = R.string.select_security_type,
                            ),
                        )
                    },
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // One row per enum constant, in declaration order, each labelled with its constant
                // name and selected when it equals the current state.
                WifiSetup.SecurityType.values().forEach { type ->
                    Row {
                        RadioButton(
                            selected = type == selectedType.value,
                            onClick = { updateSelection(type) },
                        )
                        Text(text = type.name)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used for both the incoming extra and the returned result.
         */
        internal const val KEY_SECURITY_TYPE = "SecurityType"
    }
}
