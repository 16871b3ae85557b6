/*
 * Composable title bar for the update password screen. It builds a Save menu item whose enabled
 * flag comes from saveEnabled, and it shows the stored network's SSID as the title with a close
 * icon and a cancel descriptor. The bar receives two remembered callbacks: a cancel action tied to
 * the activity, and a ScreenLambda that captures the menu item, access point, view model,
 * activity, and the password and error states.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.handler.MultiRoleHandler;
import app.icons.CloseXIcon;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarMenuItem;

import com.garmin.android.wifisettings.R;
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity;
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel;
import com.garmin.proto.generated.WifiSetup;

public final class UpdatePasswordContent implements kotlin.jvm.functions.Function2 {
    public final WifiSetup.StoredAccessPoint accessPoint;
    public final UpdatePasswordActivity activity;
    public final MutableState passwordState;
    public final UpdatePasswordViewModel viewModel;
    public final MutableState errorState;
    /**
     * Read on every run; its Boolean value decides whether the Save item is enabled.
     */
    public final State saveEnabled;

    public UpdatePasswordContent(WifiSetup.StoredAccessPoint storedAccessPoint, UpdatePasswordActivity updatePasswordActivity, MutableState mutableState, UpdatePasswordViewModel updatePasswordViewModel, MutableState mutableState2, State state) {
        this.accessPoint = storedAccessPoint;
        this.activity = updatePasswordActivity;
        this.passwordState = mutableState;
        this.viewModel = updatePasswordViewModel;
        this.errorState = mutableState2;
        this.saveEnabled = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-962853537, intValue, -1, "com.garmin.android.wifisettings.ui.UpdatePasswordActivity.Content.<anonymous> (UpdatePasswordActivity.kt:134)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.wifi_settings_save, composer, 0);
            int i = UpdatePasswordActivity.stabilityFlag;
            // A new item is built on each run, so its enabled flag follows the current saveEnabled
            // value.
            TitleBarMenuItem titleBarMenuItem = new TitleBarMenuItem("Save", stringResource, ((Boolean) this.saveEnabled.getValue()).booleanValue());
            ImageVector closeX = CloseXIcon.getCloseX();
            MultiRoleHandler createCancelDescriptor = TitleBars.createCancelDescriptor(composer);
            String ssid = this.accessPoint.getSsid();
            // The single menu item is wrapped by kc.c_2.E and passed as the menu items argument of
            // actionTitleBar.
            Dg.b persistentSetOf = kc.c_2.E(new TitleBarMenuItem[]{titleBarMenuItem});
            composer.startReplaceGroup(-1438636230);
            UpdatePasswordActivity updatePasswordActivity = this.activity;
            boolean changedInstance = composer.changedInstance(updatePasswordActivity);
            Object rememberedValue = composer.rememberedValue();
            // The cancel action (mode 3) is rebuilt only when the activity instance changes or
            // nothing is remembered yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new UpdatePasswordActivityAction(updatePasswordActivity, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1438633785);
            // The non-short-circuit | runs all six checks, so each one records its current value
            // with the composer. The item is a fresh object on each run, so its identity check
            // reports a change and the ScreenLambda is rebuilt every time.
            boolean changedInstance2 = composer.changedInstance(titleBarMenuItem) | composer.changedInstance(this.accessPoint) | composer.changed(this.passwordState) | composer.changedInstance(this.viewModel) | composer.changedInstance(updatePasswordActivity) | composer.changed(this.errorState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ScreenLambda(titleBarMenuItem, this.accessPoint, this.viewModel, updatePasswordActivity, this.passwordState, this.errorState, 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            composer.endReplaceGroup();
            // Both replace groups are closed before actionTitleBar. It receives the close icon,
            // SSID title, cancel descriptor, cancel action, menu items, and the ScreenLambda as a
            // Function1.
            TitleBars.actionTitleBar(closeX, ssid, createCancelDescriptor, (kotlin.jvm.functions.Function0) rememberedValue, persistentSetOf, (kotlin.jvm.functions.Function1) rememberedValue2, null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
