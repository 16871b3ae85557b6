/*
 * Title-bar content for the add-secure-network screen. It builds one menu item whose enabled flag
 * follows enabledState, and it takes a close icon, a cancel descriptor and a title from resources.
 * It remembers two callbacks across recompositions: the navigation action, keyed on the activity,
 * and the menu-item action, keyed on all the captured inputs. Each callback is rebuilt only when
 * its keys change or nothing has been stored yet. Everything then goes to CommonTitleBar.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.CloseXIcon;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarMenuItem;
import com.garmin.android.wifisettings.data.AccessPoint;
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;
import navigation.NavigationDescriptor;

public final class AddSecureNetworkContent implements kotlin.jvm.functions.Function2 {
    public final AddSecureNetworkActivity activity;
    public final AccessPoint accessPoint;
    public final MutableState ssidState;
    public final AddNetworkViewModel viewModel;
    public final MutableState passwordState;
    public final State enabledState;

    public AddSecureNetworkContent(AddSecureNetworkActivity activity, AccessPoint accessPoint, MutableState ssidState, AddNetworkViewModel viewModel, MutableState passwordState, State enabledState) {
        this.activity = activity;
        this.accessPoint = accessPoint;
        this.ssidState = ssidState;
        this.viewModel = viewModel;
        this.passwordState = passwordState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When no input changed and the composer is skipping, the title bar is left untouched.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1389721973, changed, -1, "com.garmin.android.wifisettings.ui.AddSecureNetworkActivity.Content.<anonymous> (AddSecureNetworkActivity.kt:106)");
            }
            TitleBarMenuItem[] menuItem = new TitleBarMenuItem[1];
            String stringResource = StringResources_androidKt.stringResource(2131951682, composer, 0);
            int stability = AddSecureNetworkActivity.stability;
            // The enabled flag is read from State, so any change to it recomposes the bar with the
            // item switched on or off.
            boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
            // The first argument is the item's identifier, and the resource string is its visible
            // label.
            TitleBarMenuItem titleBarMenuItem = new TitleBarMenuItem("Add", stringResource, booleanValue);
            menuItem[0] = titleBarMenuItem;
            ImageVector closeIcon = CloseXIcon.getCloseX();
            NavigationDescriptor cancelDescriptor = TitleBars.createCancelDescriptor(composer);
            String title = StringResources_androidKt.stringResource(2131951687, composer, 0);
            Dg.b menuItems = kc.c_2.E(menuItem);
            // The replace group gives the remembered navigation callback its own slot, separate
            // from the menu-item callback that follows.
            composer.startReplaceGroup(1329168844);
            AddSecureNetworkActivity activity = this.activity;
            boolean changedInstance = composer.changedInstance(activity);
            Object navigationValue = composer.rememberedValue();
            // The callback is rebuilt when the activity instance changes or on first composition,
            // when the slot still holds the empty marker.
            if (changedInstance || navigationValue == Composer.Companion.getEmpty()) {
                // ActionListener with variant 2 acts as the navigation callback for this activity.
                navigationValue = new ActionListener(activity, 2);
                composer.updateRememberedValue(navigationValue);
            }
            kotlin.jvm.functions.Function0 onNavigation = (kotlin.jvm.functions.Function0) navigationValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1329171390);
            boolean menuItemChanged = composer.changedInstance(titleBarMenuItem);
            // The non-short-circuit | makes every changed and changedInstance call run on each
            // composition, so each one records its current value even after an earlier one has
            // returned true.
            boolean invalid = composer.changedInstance(activity) | menuItemChanged | composer.changedInstance(this.accessPoint)
                    | composer.changed(this.ssidState) | composer.changedInstance(this.viewModel) | composer.changed(this.passwordState);
            Object menuValue = composer.rememberedValue();
            if (invalid || menuValue == Composer.Companion.getEmpty()) {
                // ConnectionType with variant 0 captures the menu item, activity, access point,
                // view model and both text states, so pressing the item can act on their current
                // values.
                menuValue = new ConnectionType(titleBarMenuItem, this.activity, this.accessPoint, this.viewModel, this.ssidState, this.passwordState, 0);
                composer.updateRememberedValue(menuValue);
            }
            kotlin.jvm.functions.Function1 onMenuItem = (kotlin.jvm.functions.Function1) menuValue;
            composer.endReplaceGroup();
            // The final 0 passes no change flags, so CommonTitleBar compares every argument
            // itself.
            TitleBars.CommonTitleBar(closeIcon, title, cancelDescriptor, onNavigation, menuItems, onMenuItem, null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
