/*
 * Renders a new-password field and a confirmation field. Both read their text from the view model
 * and share one show/hide toggle. Each edit calls announcePasswordStatus, which writes three
 * boolean flags on the view model: length in showSuccess, mismatch in showFailure and SSID match
 * in showDuplicate. The composable reads these flags back to choose error text and error
 * highlighting. When a flag turns on, the function also announces the requirements to
 * accessibility services. No flag changes until the view model's isSubmitting is true, so errors
 * stay hidden until then.
 */
@file:JvmName("TsbPasswordEntryKt")

package app.devicesetup.tsb

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.onboarding3.Utils2
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.PasswordEntrySection
import java.text.NumberFormat
import passwordentry.TsbEnterPasswordCoroutine

@Composable
fun DoublePasswordEntry(
    viewModel: TsbEnterPasswordCoroutine,
    isAccessibilityEnabled: Boolean,
    rootView: View,
    existingSsid: String?
) {
    val password = viewModel.passwordInput
    val confirmPassword = viewModel.confirmInput
    // The toggle starts true and survives recomposition through remember. The single state is
    // passed to both fields, so showing or hiding affects both at once.
    val showPassword = remember { mutableStateOf(true) }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = 16.dp)
    ) {
        val context = LocalContext.current
        val passwordHintText = stringResource(R.string.tsb_password_hint)
        // A password equal to the SSID replaces the requirement message. Otherwise the requirement
        // text is used, with 8 formatted as a locale integer.
        val ssidMatchError =
            if (viewModel.showDuplicate.value) stringResource(R.string.password_cannot_match_ssid) else
                stringResource(
                    R.string.tsb_password_requirements, NumberFormat.getIntegerInstance()
                        .format(8)
                )
        PasswordEntrySection(
            label = passwordHintText,
            errorText = ssidMatchError,
            password = password,
            isError = viewModel.showDuplicate.value || viewModel.showSuccess.value,
            showPassword = showPassword,
            isAccessibilityEnabled = isAccessibilityEnabled,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            onPasswordChange = {
                announcePasswordStatus(
                    viewModel, rootView, context, false,
                    existingSsid
                )
            },
        )

        val confirmPasswordHintText = stringResource(R.string.password_verification_hint)
        // The confirmation field shows an error only for a mismatch and uses default keyboard
        // options.
        PasswordEntrySection(
            label = confirmPasswordHintText,
            errorText = if (viewModel.showFailure.value) {
                stringResource(R.string.password_does_not_match)
            } else null,
            password = confirmPassword,
            isError = viewModel.showFailure.value,
            showPassword = showPassword,
            isAccessibilityEnabled = isAccessibilityEnabled,
            onPasswordChange = {
                announcePasswordStatus(
                    viewModel, rootView, context, false,
                    existingSsid
                )
            },
        )
    }
}

/**
 * Recomputes the three error states from the current password, confirmation and SSID. While
 * isSubmitting is false, nothing is checked or announced.
 */
fun announcePasswordStatus(
    passwordViewModel: TsbEnterPasswordCoroutine,
    activityTsbBinding: View,
    context: Context,
    announceAll: Boolean,
    existingSsid: String?
) {

    // Returning early leaves all three flags untouched, so any earlier error values stay as they
    // were.
    if (!passwordViewModel.isSubmitting.value) {
        return
    }

    val passwordError = passwordViewModel.showSuccess
    val confirmPasswordError = passwordViewModel.showFailure
    val ssidError = passwordViewModel.showDuplicate
    val password = passwordViewModel.passwordInput.value
    val confirmPassword = passwordViewModel.confirmInput.value

    // update errors
    val oldPasswordErrorValue = passwordError.value
    // The previous values are kept so that only a change from false to true counts as a newly
    // appeared error.
    val oldConfirmErrorValue = confirmPasswordError.value
    val oldSsidErrorValue = ssidError.value

    // The valid length is 8 to 63 characters inclusive. A 7-character password sets the flag, and
    // so does a 64-character one, despite the name tooShort.
    val tooShort = password.length < 8 || password.length > 63
    passwordError.value = tooShort
    // An empty password counts as a mismatch even when the confirmation is also empty.
    confirmPasswordError.value = password != confirmPassword || password.isEmpty()
    // A null or empty SSID never raises this flag.
    ssidError.value = !existingSsid.isNullOrEmpty() && password == existingSsid

    // error has appeared
    if (
        announceAll ||
        (oldPasswordErrorValue != passwordError.value && passwordError.value) ||
        (oldConfirmErrorValue != confirmPasswordError.value && confirmPasswordError.value) ||
        (oldSsidErrorValue != ssidError.value && ssidError.value)
    ) {
        // Example: all flags are false and the user types "abc". The length flag turns on, and the
        // heading plus the length requirement are announced. Typing "abcd" keeps the flag true, so
        // nothing is announced again. Passing announceAll true forces the announcement. The
        // message lists every currently set error, not just the new one, and uses the literal "8".
        activityTsbBinding.announceForAccessibility(
            "${context.getString(R.string.new_password_requirements)}," +
                    "${if (passwordError.value) Utils2.concatStrings(
                        context.getString(
                            R.string.tsb_password_requirements,
                            "8"
                        ),
                        ","
                    ) else ""}" +
                    "${if (confirmPasswordError.value) context.getString(R.string.password_does_not_match) else ""}" +
                    "${if (ssidError.value) context.getString(R.string.password_cannot_match_ssid) else ""}"
        )
    }
}
