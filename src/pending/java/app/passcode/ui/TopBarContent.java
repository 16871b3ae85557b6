/*
 * Composable body that shows the passcode screen either inside a scaffold or on its own. When a
 * scaffold content function was supplied, it builds a title from the view model's passcode flow
 * title resource and a back-arrow icon. It hands these, the scaffold content and a remembered
 * inner content lambda to passcodeScaffold. With no scaffold content it calls inputScreen directly
 * with the view model, the navigation controller and both callbacks. All rendering is skipped when
 * the composer reports that nothing changed.
 */
package app.passcode.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavHostController;

import app.badges.ComposeContentLambda;

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TopBarContent implements Function2 {

    /**
     * Null here selects the standalone input screen, while a non-null value is passed to
     * passcodeScaffold as its content.
     */
    public final Function4 titleRes;
    public final DevicePasscodeViewModel viewModel;
    public final NavHostController navController;
    public final Function0 content;
    public final Function1 onNavigate;


    public TopBarContent(Function4 scaffoldContent, DevicePasscodeViewModel devicePasscodeViewModel, NavHostController navHostController, Function0 function0, Function1 function1) {
        this.titleRes = scaffoldContent;
        this.viewModel = devicePasscodeViewModel;
        this.navController = navHostController;
        this.content = function0;
        this.onNavigate = function1;
    }


    public final Object invoke(Object obj, Object obj2) {
        Object scaffoldShown;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer is skipping, the whole group is skipped;
        // for example, changed 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            scaffoldShown = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(959970792, changed, -1, "com.garmin.android.device.passcode.presentation.DevicePasscodeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DevicePasscodeScreen.kt:58)");
            }
            // This replace group wraps only the scaffold branch and is closed whichever branch
            // runs, which keeps the group start and end balanced.
            composer.startReplaceGroup(735763115);
            Function4 scaffoldContent = this.titleRes;
            if (scaffoldContent == null) {
                scaffoldShown = null;
            } else {
                DevicePasscodeViewModel devicePasscodeViewModel = this.viewModel;
                String title = StringResources_androidKt.stringResource(devicePasscodeViewModel.passcodeFlow.titleResId, composer, 0);
                ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                Function1 function1 = this.onNavigate;
                // The inner content lambda is remembered under a fixed key and wraps the view
                // model, the navigation controller and both callbacks.
                DevicePasscodeScreenKt.passcodeScaffold(title, arrowBack, scaffoldContent, ComposableLambdaKt.rememberComposableLambda(-2036192277, true, new ComposeContentLambda(devicePasscodeViewModel, this.navController, this.content, function1, 3), composer, 54), composer, 3072);
                scaffoldShown = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            // Without a scaffold slot the input screen is shown on its own.
            if (scaffoldShown == null) {
                DevicePasscodeScreenKt.inputScreen(this.viewModel, this.navController, this.content, this.onNavigate, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
