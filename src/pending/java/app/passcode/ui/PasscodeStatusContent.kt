/*
 * Decides what a passcode status destination shows. With no content lambda it falls back to
 * completeScreen, given the view model and onFinish. Otherwise it places the content in
 * PasscodeScaffold, titled from the current flow's title resource and given a ComposeLambda built
 * from the same view model and callback.
 */
package app.passcode.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.ui.lambda2.ComposeLambda
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal class PasscodeStatusContent(
  private val content: (@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)?,
  private val viewModel: DevicePasscodeViewModel,
  private val onFinish: (Boolean) -> Unit,
) : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
  @Suppress("ComposableNaming")
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    // A null content lambda is the only case that shows the complete screen.
    if (content == null) {
      completeScreen(viewModel, onFinish)
    } else {
      PasscodeScaffold(
        stringResource(viewModel.passcodeFlow.titleRes),
        null,
        content,
        ComposeLambda(viewModel, onFinish),
      )
    }
  }
}
