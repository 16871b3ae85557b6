/*
 * Acts as the composable content of a navigation destination. On each composition it reads the
 * view model's state and passes the loading flag to wrapperContent. Along with that flag it passes
 * a TopBarContent built from the screen content, the view model, the nav controller and both
 * callbacks.
 */
package app.passcode.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal class DevicePasscodeNavContent(
  private val viewModel: DevicePasscodeViewModel,
  private val wrapperContent: @Composable (isLoading: Boolean, content: @Composable () -> Unit) -> Unit,
  private val screenContent: (@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)?,
  private val navController: NavHostController,
  private val onBack: () -> Unit,
  private val onFinish: (Boolean) -> Unit,
) : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
  @Suppress("ComposableNaming")
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    // collectAsState recomposes this content whenever uiState emits, so the loading flag given to
    // the wrapper follows the view model.
    val uiState by viewModel.uiState.collectAsState()

    wrapperContent(uiState.loading, TopBarContent(screenContent, viewModel, navController, onBack, onFinish))
  }
}
