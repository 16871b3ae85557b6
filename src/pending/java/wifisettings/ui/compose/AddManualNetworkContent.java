/*
 * Composable title-bar content for the manual add-network screen. It builds a single Add menu item
 * whose enabled flag follows enabledState, then passes a close icon, a title string, a cancel
 * descriptor, a remembered close handler and a remembered menu-item handler to
 * TitleBars.actionTitleBar. Both handlers are cached in the composer's slot table, so each is
 * rebuilt only when the values it captures change.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.common.util.AppUtils;
import app.controls.TypeTransformer;
import app.handler.MultiRoleHandler;
import app.icons.CloseXIcon;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarMenuItem;
import collections.ItemCollection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.garmin.android.wifisettings.ui.AddManualNetworkActivity;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

public final class AddManualNetworkContent implements Function2 {
    public final AddManualNetworkActivity activity;
    /**
     * The SSID, password, security and visibility states are never read in this class; only the
     * menu-item handler captures them, so a change to any of them replaces that handler.
     */
    public final MutableState ssidState;
    public final MutableState passwordState;
    public final AddNetworkViewModel viewModel;
    public final MutableState securityState;
    public final MutableState visibleState;
    public final State enabledState;

    public AddManualNetworkContent(AddManualNetworkActivity activity, MutableState ssidState, MutableState passwordState,
            AddNetworkViewModel viewModel, MutableState securityState, MutableState visibleState, State state) {
        this.activity = activity;
        this.ssidState = ssidState;
        this.passwordState = passwordState;
        this.viewModel = viewModel;
        this.securityState = securityState;
        this.visibleState = visibleState;
        this.enabledState = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // By Compose convention, low two bits equal to 2 mean no argument changed, so when the
        // composer also allows skipping, the previous output is kept and nothing below runs.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Tracing is recorded only while a trace is active, and the matching traceEventEnd
            // below checks the same condition so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-133240693, $changed, -1,
                        "com.garmin.android.wifisettings.ui.AddManualNetworkActivity.Content.<anonymous> (AddManualNetworkActivity.kt:122)");
            }
            TitleBarMenuItem[] menuItems = new TitleBarMenuItem[1];
            String addLabel = StringResources_androidKt.stringResource(2131951682, $composer, 0);
            int stable = AddManualNetworkActivity.$stable;
            // Reading the state here subscribes this scope to it, so toggling enabledState
            // recomposes and rebuilds the Add item with the new flag.
            boolean enabled = (Boolean) this.enabledState.getValue();
            TitleBarMenuItem titleBarMenuItem = new TitleBarMenuItem("Add", addLabel, enabled);
            menuItems[0] = titleBarMenuItem;
            ImageVector closeX = CloseXIcon.getCloseX();
            MultiRoleHandler createCancelDescriptor = TitleBars.createCancelDescriptor($composer);
            String stringResource = StringResources_androidKt.stringResource(2131951708, $composer, 0);
            ItemCollection items = AppUtils.collectionOf(menuItems);
            $composer.startReplaceGroup(758130141);
            AddManualNetworkActivity activity = this.activity;
            boolean activityChanged = $composer.changedInstance(activity);
            Object it_iv = $composer.rememberedValue();
            // The close handler is created on the first composition, when the slot still holds the
            // Empty marker, and after that only if a different activity instance is passed in.
            if (activityChanged || it_iv == Composer.Companion.getEmpty()) {
                it_iv = new ConsentFeatureAction(activity, 1);
                $composer.updateRememberedValue(it_iv);
            }
            Function0 function0 = (Function0) it_iv;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(758132594);
            boolean menuItemChanged = $composer.changedInstance(titleBarMenuItem);
            // The non-short-circuit | is required: every changed call must run to record its value
            // in the slot table, and || would skip later calls and misalign the slots.
            boolean invalid = $composer.changedInstance(activity) | menuItemChanged | $composer.changed(this.ssidState)
                    | $composer.changed(this.passwordState) | $composer.changedInstance(this.viewModel)
                    | $composer.changed(this.securityState) | $composer.changed(this.visibleState);
            Object onMenuItem = $composer.rememberedValue();
            if (invalid || onMenuItem == Composer.Companion.getEmpty()) {
                // A change in the menu item, the activity, the view model or any of the four
                // states gives a new handler that captures the current values.
                onMenuItem = new TypeTransformer(titleBarMenuItem, this.activity, this.viewModel, this.ssidState,
                        this.passwordState, this.securityState, this.visibleState, 1);
                $composer.updateRememberedValue(onMenuItem);
            }
            Function1 function1 = (Function1) onMenuItem;
            $composer.endReplaceGroup();
            TitleBars.actionTitleBar(closeX, stringResource, createCancelDescriptor, function0, items, function1, null,
                    $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
