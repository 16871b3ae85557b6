/*
 * A Compose onboarding screen, forced into night mode, that asks for a full name. It shares state
 * through SharedScopeHolder: the state flow supplies the server response passed to the content,
 * its scope runs the name save, and the error flow's first non-null value finishes the screen.
 * Skip only opens a notice dialog, and back navigation is swallowed.
 */
package com.garmin.android.apps.dive.ui.onboarding

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.profilesync.SharedScopeHolder
import app.profilesync.SocialProfileNameSaver
import app.ui.compose2.OnboardingBox
import app.ui.lambda2.FullNameContent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse
import com.garmin.android.apps.dive.onboarding.`SocialProfileDataManager$NoInternetException` as NoInternetException
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import app.support.SharedHelpers.Companion.showGenericErrorDialog
import kotlinx.coroutines.launch

class SetFullNameActivity : BaseActivity() {

    /**
     * The typed name lives in rememberSaveable, so it starts empty and survives recreation. The
     * continue lambda reads nameState.value at click time, so it passes the current text.
     */
    @Composable
    fun Content(
        nameDialogState: MutableState<Boolean>,
        serverResponse: ServerResponse<*>?,
        onContinue: (String) -> Unit,
        onSkip: () -> Unit,
    ) {
        OnboardingBox {
            val nameState = rememberSaveable { mutableStateOf("") }
            FullNameContent(serverResponse, this, nameState, { onContinue(nameState.value) }, onSkip)()
            NameDialog(nameDialogState)
        }
    }

    /**
     * The shown flag is keyed on the error, so a new Throwable resets it to true and the dialog
     * reappears. A no-internet error gets its own dialog, and any other error goes to the shared
     * generic dialog, which receives the same flag to close it.
     */
    @Composable
    fun ErrorDialog(error: Throwable) {
        val showErrorDialog = rememberSaveable(error) { mutableStateOf(value = true) }
        if (!showErrorDialog.value) return

        if (error is NoInternetException) {
            StyledAlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                title = stringResource(R.string.common_no_internet),
                body = stringResource(R.string.common_check_connection_try_again),
                confirmButton = {
                    TextButton(onClick = { showErrorDialog.value = false }) {
                        Text(stringResource(R.string.mk_ok))
                    }
                }
            )
        } else {
            showGenericErrorDialog(showErrorDialog)
        }
    }

    /**
     * Drawn only while the flag is true. Dismissing it or pressing OK clears the flag, which
     * removes the dialog on the next recomposition.
     */
    @Composable
    fun NameDialog(showNameDialog: MutableState<Boolean>) {
        if (!showNameDialog.value) return

        StyledAlertDialog(
            onDismissRequest = { showNameDialog.value = false },
            title = stringResource(R.string.full_name_title),
            body = stringResource(R.string.full_name_message),
            confirmButton = {
                TextButton(onClick = { showNameDialog.value = false }) {
                    Text(stringResource(R.string.g_ok))
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies to this activity's delegate only.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        // A null state or a null result gives a null dto. That is only logged, and the screen is
        // still shown.
        val socialProfileResponse =
            (SharedScopeHolder.state.value as ServerResponse<*>?)?.result as SocialProfileResponse?
        val dto = socialProfileResponse?.dto
        if (dto == null) {
            AppLogger.warn2("SetFullNameActivity", "Social profile is null. It should have been loaded already.", null)
        }

        setComposeContent {
            // Plain remember, so unlike the typed name, an open notice is not restored after
            // recreation.
            val nameDialogState = remember { mutableStateOf(false) }
            // collectAsState recomposes the content whenever the shared state changes.
            val serverResponse = SharedScopeHolder.state.collectAsState().value as ServerResponse<*>?
            // Continue is ignored while the skip notice is open; otherwise it sets RESULT_OK and
            // saves the entered name, and the save's answer on the error flow closes the screen.
            // Skip only opens the notice and neither sets a result nor finishes.
            Content(
                nameDialogState = nameDialogState,
                serverResponse = serverResponse,
                onContinue = { name ->
                    if (!nameDialogState.value) {
                        setResult(RESULT_OK)
                        // The save runs on the shared scope rather than this activity's, so
                        // finishing the screen does not cancel it.
                        SharedScopeHolder.scope.launch { SocialProfileNameSaver(name).save() }
                    }
                },
                onSkip = { nameDialogState.value = true }
            )
        }

        // Disables back navigation from this screen.
        val callback = object : OnBackPressedCallback(true) {
            // Returning Unit consumes the press, so the activity stays open.
            override fun handleOnBackPressed() = Unit
        }
        // Bound to this activity as lifecycle owner, so the callback is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

        // Any value published on the error flow (the name save's answer) closes the screen; its
        // initial null is not one.
        collectFlow(this, SharedScopeHolder.error, null) {
            if (it != null) finish()
        }
    }
}
