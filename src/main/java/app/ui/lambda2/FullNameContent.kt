/*
 * Draws the full-name onboarding screen as a composable invoked like a function. It shows a title
 * bar, a scrollable name field bound to the caller's nameState with a description, and Continue
 * and Skip buttons at the bottom. The caller supplies the name state, the server response and both
 * callbacks, while the activity supplies the name and error dialogs. A saveable flag,
 * showNamePicker, is shared with NameDialog, and Continue does nothing while that flag is true.
 * While the response counts as loading, a blurred loading view is shown as well.
 */
package app.ui.lambda2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.BorderedPlaceholderTextField
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.TertiaryButton
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import app.dive.util3.ServerResponse
import app.dive.util3.CoroutineScopeFactory
import app.ui.compose2.TitleBar
import app.ui.compose2.showBlurredLoadingView
import app.ui.font.Typography
import theme.TextStyleProvider.textStyle

class FullNameContent(
    private val userState: ServerResponse<*>?,
    private val activity: SetFullNameActivity,
    private val nameState: MutableState<String>,
    private val onContinue: () -> Unit,
    private val onSkip: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // rememberSaveable keeps the flag across configuration changes, so an open name picker
        // still blocks Continue after rotation.
        val showNamePicker = rememberSaveable {
            mutableStateOf(value = false)
        }

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TitleBar(
                title = stringResource(id = R.string.app_name_with_rc_string),
                action = null
            )

            // weight(1f) gives this column whatever height the title bar and buttons leave free,
            // which keeps the buttons at the bottom. verticalScroll lets the field and text scroll
            // when they don't fit.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .padding(all = 16.dp)
            ) {

                val text = stringResource(id = R.string.full_name_dialog_title)
                BorderedPlaceholderTextField(
                    text = nameState,
                    title = text,
                    onValueChange = {},
                    placeholder = "",
                    backgroundColor = Color.Transparent
                )

                Text(
                    text = stringResource(id = R.string.full_name_description),
                    modifier = Modifier.padding(top = 8.dp),
                    style = textStyle(Typography.body1)
                )
            }

            // Continue is only acted on when the picker flag is false.
            PrimaryButton(
                text = stringResource(id = R.string.continue_string),
                onClick = {
                    if (showNamePicker.value) {
                        // Returning from the lambda early skips onContinue, so a tap while the
                        // picker flag is set has no effect.
                        return@PrimaryButton
                    }
                    onContinue()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                style = ButtonStyle.Large
            )

            // Unlike Continue, Skip passes onSkip straight through, with no check of
            // showNamePicker.
            TertiaryButton(
                text = stringResource(id = R.string.skip),
                onClick = onSkip,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                style = ButtonStyle.Large
            )
        }

        // CoroutineScopeFactory.isLoading decides from userState, which may be null, whether the
        // loading view is shown. It is called after the main Column, so it is emitted later in
        // this composition.
        if (CoroutineScopeFactory.isLoading(userState)) showBlurredLoadingView()

        // NameDialog is composed on every pass and gets the same state the continue check reads;
        // ErrorDialog only while userState holds an error.
        activity.NameDialog(showNamePicker)
        userState?.error?.let { activity.ErrorDialog(it) }
    }
}
