/*
 * Shows a scrollable, always-light help screen for instant input, opened through the companion
 * getIntent, which packs an app name into the intent extras. onCreate copies that extra into
 * mGarminAppName before calling setContent, so InstantInputHelpView can format it into the second
 * paragraph. When the extra is absent, onCreate logs an error and calls finish(). Colors come from
 * InstantInputManager.delegate when it is set, or from the default component palettes otherwise.
 * The top bar's only button ends the activity.
 */
package com.garmin.android.instantinput

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.slf4j.LoggerFactory as LogUtils
import app.ui.compose.GakCompositionLocalProvider
import app.ui.compose.darkComponents
import app.ui.compose.lightComponents
import theme.AppTheme
import theme.TextStyleProvider.primaryTextStyle

class InstantInputHelpActivity : ComponentActivity() {

    /**
     * A plain property, not Compose state: onCreate sets it before setContent, so the first
     * composition already reads the final value, but later assignments would not trigger
     * recomposition.
     */
    private var mGarminAppName = ""

    companion object {
        const val TAG = "InstantInputHelpActivity"
        private val logger = LogUtils.getLogger(TAG)
        private const val mGarminAppNameKey = "GarminAppNameKey"

        /**
         * A null garminAppName is still stored as an extra, so getStringExtra returns null and
         * onCreate logs and finishes.
         */
        fun getIntent(context: Context, garminAppName: String?) =
            Intent(context, InstantInputHelpActivity::class.java).apply {
                putExtra(mGarminAppNameKey, garminAppName)
            }
    }

    @Preview(showBackground = true)
    @Composable
    private fun Preview() {
       InstantInputHelpView()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun InstantInputHelpView() {
        // The whole page, top bar included, scrolls as one column.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(color = AppTheme.colors.surfaces.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title is empty, so the only control is the navigation icon. Clicking it calls
            // finish() to close the screen, which makes it the back button that its content
            // description names.
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(
                        onClick = { finish() },
                        modifier = Modifier.size(60.dp)
                    ) {
                        Image(
                            modifier = Modifier,
                            painter = painterResource(R.drawable.ic_garmin_icon),
                            contentDescription = stringResource(R.string.lbl_content_desc_back_btn)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = AppTheme.colors.surfaces.topBar),
            )

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.instant_keyboard_quickly_enter_characters_to_device),
                    style = primaryTextStyle(AppTheme.typography.body)
                )
                // This string resource is a format string, and mGarminAppName, as read in
                // onCreate, fills its placeholder.
                Text(
                    text = stringResource(R.string.device_must_be_on_and_connected_to_placeholder_app, mGarminAppName),
                    modifier = Modifier.padding(top = 24.dp),
                    style = primaryTextStyle(AppTheme.typography.body)
                )
                Text(
                    text = stringResource(R.string.disable_instant_input_by_going_to_settings),
                    modifier = Modifier.padding(top = 24.dp),
                    style = primaryTextStyle(AppTheme.typography.body)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let block ends in an assignment, so it yields Unit and never null. The run branch
        // therefore executes only when the extra itself is missing.
        intent.getStringExtra(mGarminAppNameKey)?.let {
            mGarminAppName = it
        } ?: run {
            logger.error("Failed to open help page because no garminAppName was provided.")
            finish()
        }

        setContent {
            // Always light theme. Colors come from the delegate when one is registered, otherwise
            // from the defaults: getCustomColors(true) pairs with darkComponents,
            // getCustomColors(false) with lightComponents.
            GakCompositionLocalProvider(
                false,
                InstantInputManager.delegate?.getCustomColors(false) ?: lightComponents(),
                InstantInputManager.delegate?.getCustomColors(true) ?: darkComponents(),
                content = { InstantInputHelpView() }
            )
        }
    }

}
