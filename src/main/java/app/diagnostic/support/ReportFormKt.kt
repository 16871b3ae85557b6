/*
 * Composable diagnostic report form with a scrolling heading and text field above a send button.
 * The typed text is kept in saveable state local to the form and clipped to textLimit on every
 * edit. It reaches onSendClicked only when the button is pressed.
 */
package app.diagnostic.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.BorderedPlaceholderTextField
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import typography.AppTypography
import theme.GdsTheme
import theme2.ThemeTextStyles

@Composable
fun ReportForm(
    isDisabled: Boolean,
    onSendClicked: (String) -> Unit,
    textLimit: Int
) {
    // rememberSaveable keeps the typed text across recomposition and configuration changes,
    // starting from empty.
    val text = rememberSaveable { mutableStateOf("") }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(GdsTheme.colors.background)
    ) {
        // weight(1f) gives this scrolling column all the height the button leaves, which keeps the
        // button at the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(16.dp)
        ) {
            // isDisabled only chooses the plain description over the encouraging one, and it
            // disables no control here.
            val topDesc = stringResource(
                if (isDisabled) R.string.problem_description else R.string.problem_description_encourage
            )

            // Marked as a heading for accessibility services.
            Text(
                text = topDesc,
                style = ThemeTextStyles.defaultColor(AppTypography.h5),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .semantics { heading() }
            )

            // take(textLimit) truncates input. With a limit of 6, entering 8 characters stores the
            // first 6. The keyboard asks for capitals without autocorrect.
            BorderedPlaceholderTextField(
                text = text,
                title = "",
                onValueChange = {
                    text.value = it.take(textLimit)
                },
                placeholder = stringResource(R.string.text_delete_tip),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrectEnabled = false
                ),
            )
        }
        val focusManager = LocalFocusManager.current
        // Send is enabled only when the length equals textLimit exactly, so with a limit of 6,
        // five characters keep it disabled. A press clears focus before reporting the text.
        PrimaryButton(
            text = stringResource(R.string.send),
            onClick = {
                focusManager.clearFocus()
                onSendClicked(text.value)
            },
            enabled = text.value.length == textLimit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = ButtonStyle.Large
        )
    }
}
