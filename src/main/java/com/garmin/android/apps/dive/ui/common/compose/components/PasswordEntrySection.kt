package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.garmin.android.apps.dive.R

/**
 * One labelled password field: the text lives in [password], [showPassword] switches between plain
 * and masked text (the Show/Hide button toggles it), and [errorText] is shown below the field. With
 * [isAccessibilityEnabled], an error's text is also set as the field's error semantics.
 */
@Composable
fun PasswordEntrySection(
    label: String,
    errorText: String?,
    password: MutableState<String>,
    isError: Boolean,
    showPassword: MutableState<Boolean>,
    isAccessibilityEnabled: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onPasswordChange: (String) -> Unit,
) {
    val modifier = if (isAccessibilityEnabled && isError && errorText != null) {
        Modifier.fillMaxWidth().semantics { error(errorText) }
    } else {
        Modifier.fillMaxWidth()
    }
    OutlinedTextField(
        value = password.value,
        onValueChange = {
            // The state is written first, so the callback already reads the new text.
            password.value = it
            onPasswordChange(it)
        },
        modifier = modifier,
        label = { Text(label) },
        trailingIcon = {
            TextButton(onClick = { showPassword.value = !showPassword.value }) {
                Text(stringResource(if (showPassword.value) R.string.global_hide else R.string.global_show))
            }
        },
        supportingText = errorText?.let { { Text(it) } },
        isError = isError,
        visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
