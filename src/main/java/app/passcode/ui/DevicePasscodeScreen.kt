/*
 * Hosts the passcode flow in a two-route navigation graph. The input route shows caller-supplied
 * content alongside the input screen, and the input screen's completion moves to the complete
 * route, which shows a message taken from the view model's passcode flow. A separate scaffold
 * wraps content under a top app bar with a title, icon and actions.
 */
package app.passcode.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

@Composable
internal fun CompleteScreen(
    viewModel : DevicePasscodeViewModel,
    onFinish : (Boolean) -> Unit
) {
    val route = viewModel.passcodeFlow.completeMessageRes
    // completeMessageRes is used as a string resource id and resolved here in the current
    // composition.
    val message = stringResource(route)
    DevicePasscodeCompleteScreen(message, onFinish)
}

@Composable
internal fun DevicePasscodeScreen(
    viewModel : DevicePasscodeViewModel,
    onError : () -> Unit,
    onFinish : (Boolean) -> Unit,
    wrapperContent: @Composable () -> Unit = { BackHandler { onFinish(false) } },
    screenContent : @Composable () -> Unit
) {
    // The controller is remembered across recompositions, so navigation state survives them;
    // InputScreen receives it to move to the complete route.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "PASSCODE_INPUT_ROUTE", builder = {
            composable("PASSCODE_INPUT_ROUTE") {
                // screenContent is composed before the input screen, inside the same destination.
                screenContent()
                InputScreen(viewModel, navController, onError, onFinish)
            }
            composable("PASSCODE_COMPLETE_ROUTE") {
                wrapperContent()
                CompleteScreen(viewModel, onFinish)
            }
        })
}

@Composable
internal fun InputScreen(
    viewModel : DevicePasscodeViewModel,
    controller : NavHostController,
    onError : () -> Unit,
    onFinish: (Boolean) -> Unit
) {
    // Entering the complete route depends on the input screen calling onComplete.
    DevicePasscodeInputScreen(viewModel, onComplete = { controller.navigate("PASSCODE_COMPLETE_ROUTE") }, onError, onFinish)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasscodeScaffold(
    title : String,
    icon : ImageVector,
    topBarActions: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { Icon(icon, contentDescription = null) },
                actions = { topBarActions() }
            )
        },
        content = { padding ->
            Box(Modifier.padding(padding)) { content() }
        }
    )
}
