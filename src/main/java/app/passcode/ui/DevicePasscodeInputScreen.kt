/*
 * Shows a four-digit passcode entry flow whose title, subtitle, shown digits and error text all
 * follow the view model's current passcode screen. Changes to the complete, passcodeReset and
 * error flags reach the caller through keyed effects, and a system back press finishes with false.
 * Digit and erase taps go straight to the view model, while Done and the mismatch dialog buttons
 * go through PasscodeActionCallback instances remembered per view model. CodeTextField draws one
 * circle per expected digit through CharView, and Modifier.conditional lets CharView add fill and
 * focus modifiers only when a flag holds.
 */
package app.passcode.ui

import app.passcode.ui2.DigitInputKeyboard
import com.garmin.android.apps.dive.R
import passcodemodel.PasscodeScreen
import app.ui.components.Dialogs
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.update
import theme.GdsTheme
import app.ui.font.Theme
import app.ui.font.Typography

@Composable
@JvmName("devicePasscodeInputScreen")
internal fun DevicePasscodeInputScreen(
    viewModel: DevicePasscodeViewModel,
    onComplete: () -> Unit,
    onError: () -> Unit,
    onFinish: (Boolean) -> Unit,
) {
    // Every new state recomposes the screen, but each keyed effect below reruns only when its key
    // changes, so a flag that stays true does not fire its callback twice.
    val uiState by viewModel.uiState.collectAsState()
    val complete = uiState.complete
    // Runs on first composition and whenever complete changes, so onComplete fires once per switch
    // to true; null and false do nothing.
    LaunchedEffect(complete) {
        if (complete == true) onComplete()
    }

    val passcodeReset = uiState.passcodeReset
    // A finished reset reports true to onFinish, while back, cancel and dialog dismissal report
    // false.
    LaunchedEffect(passcodeReset) {
        if (passcodeReset == true) {
            onFinish(true)
        }
    }

    val error = uiState.error
    // The caller is told first, then the error flag is cleared so the next error fires again.
    LaunchedEffect(error) {
        if (error == true) {
            onError()
            viewModel.uiStateFlow.update { it.copy(error = false) }
        }
    }

    // Back is intercepted here, so leaving the screen always passes through onFinish(false)
    // instead of the default back handling.
    BackHandler { onFinish(false) }

    Column(
        modifier = Modifier
            .background(Theme.colors.background.base)
            .padding(Theme.dimens.dp16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.dp16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Theme.dimens.dp16.dp),
            text = stringResource(uiState.passcodeScreen.titleRes),
            style = Typography.body1,
            textAlign = TextAlign.Center,
        )
        // Screens with no subtitle resource skip this line entirely and leave no empty text
        // behind.
        uiState.passcodeScreen.subtitleRes?.let { subtitleRes ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Theme.dimens.dp16.dp),
                text = stringResource(subtitleRes),
                style = GdsTheme.textStyle(Typography.body2),
                textAlign = TextAlign.Center,
            )
        }
        // Each screen shows its own buffer. Both new-passcode screens share newPasscode, and
        // CURRENT_PASSCODE_INVALID reuses currentPasscode so the rejected entry stays visible.
        val text = when (uiState.passcodeScreen) {
            PasscodeScreen.CURRENT_PASSCODE -> uiState.currentPasscode
            PasscodeScreen.NEW_PASSCODE, PasscodeScreen.NEW_PASSCODE_TOO_SHORT -> uiState.newPasscode
            PasscodeScreen.CONFIRM_PASSCODE -> uiState.confirmedPasscode
            PasscodeScreen.CURRENT_PASSCODE_INVALID -> uiState.currentPasscode
        }
        // The circle count is fixed at four, matching the exact-length check that enables Done
        // below.
        CodeTextField(
            modifier = Modifier.padding(Theme.dimens.dp16.dp),
            text = text,
            length = 4,
        )
        // Both conditions must hold: a mismatch on a screen with no messageRes shows no message at
        // all.
        if (uiState.passcodeMismatch) {
            uiState.passcodeScreen.messageRes?.let { messageRes ->
                val errorMessage = when (uiState.passcodeScreen) {
                    PasscodeScreen.CURRENT_PASSCODE_INVALID -> {
                        // Only CURRENT_PASSCODE_INVALID fills in the remaining attempt count as a format
                        // argument.
                        stringResource(messageRes, uiState.remainingAttempts)
                    }

                    else -> {
                        stringResource(messageRes)
                    }
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Theme.dimens.dp16.dp),
                    text = errorMessage,
                    style = Typography.body2.copy(
                        color = Theme.colors.error.strong,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // A blocked device gets a two-button alert, and any other mismatch gets a stacked dialog
        // with three choices. In both, the footer depends on hasWalletSetUp and is joined to the
        // shared body with a newline.
        if (uiState.passcodeMismatchDialog) {
            val body = stringResource(R.string.passcode_mismatch_body)
            if (uiState.passcodeBlocked) {
                val footer = if (uiState.hasWalletSetUp) {
                    stringResource(R.string.passcode_blocked_footer_alternate)
                } else {
                    stringResource(R.string.passcode_blocked_footer)
                }
                // The confirm callback is remembered with viewModel as its key, so recomposition
                // reuses the same instance until the view model changes.
                Dialogs.SimpleAlertDialog(
                    dismissible = true,
                    title = stringResource(R.string.home_device_blocked_banner_title),
                    message = "$body\n$footer",
                    confirmButtonText = stringResource(R.string.passcode_ok),
                    onConfirm = remember(viewModel) { PasscodeActionCallback(viewModel, 0) },
                    confirmText = stringResource(R.string.passcode_cancel),
                    showDismiss = true,
                    onDismiss = { onFinish(false) },
                )
            } else {
                val footer = if (uiState.hasWalletSetUp) {
                    stringResource(R.string.passcode_mismatch_footer_alternate)
                } else {
                    stringResource(R.string.passcode_mismatch_footer)
                }
                // The dismiss button and dismissal from outside both end the flow with
                // onFinish(false), the same as back.
                Dialogs.StackedAlertDialog(
                    dismissible = true,
                    title = stringResource(R.string.home_incorrect_passcode_banner_title),
                    action1Text = "$body\n$footer",
                    extra = null,
                    confirmText = stringResource(R.string.passcode_try_again),
                    onAction1 = remember(viewModel) { PasscodeActionCallback(viewModel, 1) },
                    secondary = stringResource(R.string.passcode_second_ok),
                    onSecondary = remember(viewModel) { PasscodeActionCallback(viewModel, 2) },
                    dismissText = stringResource(R.string.passcode_cancel),
                    onDismiss = { onFinish(false) },
                    onDismissRequest = { onFinish(false) },
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // This scroll state is separate from the column's own and is handed only to the keyboard.
        val scrollState = rememberScrollState()
        // A digit is added only while the entry is shorter than four digits; Done acts on the
        // current screen.
        DigitInputKeyboard(
            data = text,
            enableDone = text.length == 4 && !uiState.loading,
            scrollState = scrollState,
            onNumberClick = { digit -> viewModel.onPasscodeChange(digit.digitToChar()) },
            onDoneClick = remember(viewModel) { PasscodeActionCallback(viewModel, 3) },
            onEraseClick = viewModel::onClearPasscodeText,
        )
    }
}

/**
 * Draws length circles in a centred row, each followed by an 8-unit spacer, including after the
 * last. Only index 0 is marked selected, so only the first circle takes the shared FocusRequester,
 * and every circle reads the same text to decide whether it is filled.
 */
@Composable
@JvmName("drawCodeTextField")
fun CodeTextField(
    modifier: Modifier,
    text: String,
    length: Int,
) {
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is provided, which is why CharView
    // calls show through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until length) {
            CharView(
                selected = i == 0,
                requester = focusRequester,
                controller = keyboardController,
                index = i,
                text = text,
            )
            Spacer(
                modifier = Modifier.width(Theme.dimens.dp8.dp),
            )
        }
    }
}

/**
 * Draws a 20dp outlined circle that is filled once the text is longer than its index. For example,
 * with text "12", indices 0 and 1 are filled and indices 2 and 3 stay hollow. A selected circle
 * registers the focus requester and shows the software keyboard when it gains focus.
 */
@Composable
@JvmName("drawCharView")
fun CharView(
    selected: Boolean,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    index: Int,
    text: String,
) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .border(
                width = 1.dp,
                color = Theme.colors.outline.strong,
                shape = CircleShape,
            )
            .conditional(text.length > index) {
                Modifier.background(
                    color = Theme.colors.outline.strong,
                    shape = CircleShape,
                )
            }
            .conditional(selected) {
                Modifier.focusRequester(requester).onFocusChanged {
                    if (it.isFocused) {
                        controller?.show()
                    }
                }
            },
    )
}

// Appends the modifier built by [content] only when [condition] holds.
@Composable
fun Modifier.conditional(
    condition: Boolean,
    content: @Composable Modifier.() -> Modifier,
): Modifier {
    // When condition is false, the receiver is returned unchanged and content is never invoked, so
    // any composable calls inside it run only when the condition holds.
    var modifiers = this
    if (condition) {
        // then chains the built modifier after the receiver's existing elements, keeping the
        // caller's modifier order.
        modifiers = then(Modifier.content())
    }
    return modifiers
}
