/*
 * Shows a Compose screen where a developer edits a custom server URL that is kept in preferences.
 * onCreate reads the stored value through the devCustomServerUrl property and passes it to
 * Content. Every edit in the text field goes straight back through that property to
 * PreferencesUtil, so nothing needs saving on exit.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.BaseActivity
import app.ui.components.ListRow
import app.preferences.PreferencesUtil
import theme.GdsTheme

/**
 * Lets the user enter a custom server URL.
 */
class CustomServerUrlActivity : BaseActivity() {

    /**
     * The field's text lives in local state, and onTextChanged only passes each new value out, so
     * the caller decides where the value is stored.
     */
    @Composable
    fun Content(
        labelText: String,
        initialUrl: String,
        onTextChanged: (String) -> Unit,
    ) {
        // remember keeps this state across recompositions, so initialUrl is read only on the first
        // composition and later changes to it are ignored.
        val urlText = remember { mutableStateOf(initialUrl) }
        val urlTextInteractionSource = remember { MutableInteractionSource() }

        Column(
            modifier = Modifier.fillMaxSize().background(color = GdsTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListRow.OneLine(
                content = {
                    Row {
                        // CustomServerUrlTextField returns a function that is then called with the
                        // enclosing Row's scope as its receiver.
                        CustomServerUrlTextField(
                            valueState = urlText,
                            onValueChange = onTextChanged,
                            label = labelText,
                            interactionSource = urlTextInteractionSource,
                        )(this)
                    }
                }
            )
            ListRow.OneLine(
                label = "NOTE: Your server environment must match the environment of the custom URL for this to work."
            )
            ListRow.OneLine(
                label = "NOTE: After you change this url, cached data and apollo queries will not be updated. You can force a refresh by force quitting the app."
            )
        }
    }

    /** The URL that RetrofitServiceFactory uses in place of the environment's host. */
    private var devCustomServerUrl: String
        get() = PreferencesUtil.getStringPreference("custom_server_url", true) ?: ""
        set(value) = PreferencesUtil.putStringPreference("custom_server_url", value, true)

    /**
     * The preference getter turns a missing value into an empty string, so the field starts blank
     * when no URL has been stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Custom GCS Server URL"

        setComposeContent {
            // The label and the starting text both come from the stored URL as read at composition
            // time. Each keystroke writes the preference at once.
            Content(
                labelText = devCustomServerUrl,
                initialUrl = devCustomServerUrl,
                onTextChanged = { newValue -> devCustomServerUrl = newValue },
            )
        }
    }
}
