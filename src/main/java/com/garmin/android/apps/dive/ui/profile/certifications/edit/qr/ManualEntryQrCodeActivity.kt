/*
 * Collects a typed URL and returns it to the calling activity as a result. The composed text field
 * keeps its text in saveable compose state, and a LaunchedEffect copies each change into
 * addressInput and re-prepares the options menu. onPrepareOptionsMenu reads that flow to enable
 * Save only for non-empty text. Pressing Save sets submitted, which turns on the inline error
 * while the text does not convert to a URL. Valid text is normalized and returned under
 * "ManualQrCodeString", and the activity finishes.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit.qr

import androidx.compose.ui.platform.LocalDensity
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithEditableRowView
import com.garmin.android.apps.dive.util.MenuUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.util.addMenuItem
import theme.GdsTheme
import urls.normalizeUri
import urls.toUrl

/**
 * An activity responsible for
 * 1. Displaying the manual entry qr code (url) ui to the user
 * 2. Validating the entered value to ensure its a valid url
 * 3. Handling the entered url
 */
class ManualEntryQrCodeActivity : BaseActivity() {

    companion object {
        /**
         * Generated once when the companion is initialized, so the same id is used when the menu
         * is created, prepared and handled.
         */
        private val saveMenuId: Int = View.generateViewId()
    }

    /**
     * Null until the first mirrored edit, and reset to null if the activity is recreated; Save
     * stays disabled while it is null or empty.
     */
    private val addressInput = MutableStateFlow<String?>(null)

    /**
     * Never reset once set, so after the first Save press the error row tracks the current text on
     * every recomposition.
     */
    private val submitted = MutableStateFlow(false)

    @Composable
    private fun ManualEntryView() {
        val input by addressInput.asStateFlow().collectAsState()
        val showError by submitted.asStateFlow().collectAsState()
        // Saveable, so typed text survives recreation; the flow then starts as null again, the
        // inequality below holds, and the effect copies the restored text back.
        val value = rememberSaveable { mutableStateOf<String?>(null) }
        Column(
            modifier = Modifier.fillMaxSize().background(GdsTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleWithEditableRowView(
                title = stringResource(id = R.string.credential_qr_url_field_title),
                text = value,
                characterLimit = null,
                isEditable = true,
                isSingleLine = true,
                options =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Uri
                    ),
                startFocused = true,
                hasClearButton = true,
            )
            // Checked against the field's own text rather than the flow, so the error reacts to
            // edits immediately; null text is treated as empty.
            if (showError && value.value.orEmpty().normalizeUri().toUrl() == null) {
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The size is given in sp and converted to dp, so the icon scales with the
                    // user's font size like the text beside it.
                    Icon(
                        painterResource(id = R.drawable.ic_warning_24),
                        contentDescription = stringResource(id = R.string.fx_low_battery_warning),
                        modifier = Modifier.size(with(LocalDensity.current) { 12.sp.toDp() }),
                        tint = GdsTheme.colors.iconTint,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = R.string.manual_entry_qr_error_invalid),
                        style = GdsTheme.typography.errorText,
                    )
                }
            }
            if (input != value.value) {
                // The flow mirrors the field so that the menu callbacks, which run outside
                // composition, can read the latest text, and the menu is prepared again so that
                // Save follows it. The effect is keyed on Unit and sits under the inequality
                // check, so it runs once each time the two differ. It then leaves composition
                // when they match and re-enters on the next edit.
                LaunchedEffect(Unit) {
                    // The previous value is ignored; the flow simply takes the field's current
                    // text.
                    addressInput.update { _ -> value.value }
                    invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.manual_qr_title)
        setComposeContent { ManualEntryView() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item's enabled state is not set here but in onPrepareOptionsMenu, which runs again
        // after each invalidateOptionsMenu call.
        menu.addMenuItem(
            this,
            saveMenuId,
            0,
            getString(R.string.accessibility_label_save_button),
            MenuUtils.DisplayOption.Required,
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == saveMenuId -> {
                // Set before validation, so an invalid press still reveals the error row.
                submitted.value = true
                val input = addressInput.value

                // A null at any step leaves the activity open, with only the error row as
                // feedback.
                val url = input?.normalizeUri()?.toUrl()?.toString()
                if (url != null) {
                    val intent = Intent()
                    intent.putExtra("ManualQrCodeString", url)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        // The base class sees every item, including Save, and true is returned whatever the base
        // returns.
        super.onOptionsItemSelected(item)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val saveMenuItem = menu?.findItem(saveMenuId)
        // Any non-empty text enables Save, even text that will not convert to a URL; validity is
        // checked only on press.
        saveMenuItem?.isEnabled = addressInput.value != null && addressInput.value != ""
        return super.onPrepareOptionsMenu(menu)
    }
}
