/*
 * Draws the clickable items of the network details section and the confirmation dialog for
 * forgetting the network. Each item's click handler is remembered against the values it captures,
 * so it is rebuilt only when one of them changes. A saveable boolean flag is shared between the
 * forget item, which is wired to a StateCallback on it, and the dialog, which appears only while
 * the flag is true. Confirming in the dialog hands the view model, context, access point and flag
 * to a NetworkActionDispatcher.
 */
package wifisettings.ui.compose

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import actions.ActivityCallback
import callbacks.StateCallback
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.proto.generated.WifiSetup
import app.ui.components.Dialogs
import security.isOpenSecurityType
import theme.AppTheme
import theme.GdsTheme
import typography.AppTypography

class NetworkDetailsSection(
    private val accessPoint: WifiSetup.StoredAccessPoint,
    private val activity: NetworkDetailsActivity,
    private val context: Context,
    private val deviceInfo: DeviceInfo,
    private val viewModel: ForgetNetworkViewModel,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // rememberSaveable keeps the flag across configuration changes, so an open confirmation
        // dialog is shown again after, for example, a rotation.
        val confirmForgetNetworkDialog: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

        // This first item is drawn only when isOpenSecurityType reports the access point's
        // security type as not open.
        if (!isOpenSecurityType(accessPoint.securityType)) {
            val itemModifier = activity.clickableItem(
                Modifier.padding(top = 16.dp),
                remember(activity, context, deviceInfo, accessPoint) {
                    NetworkActionDispatcher(activity, context, deviceInfo, accessPoint, 1)
                }
            )
            val itemText = stringResource(2131955660)
            Text(
                text = itemText,
                modifier = itemModifier,
                style = AppTheme.textStyle(AppTypography.body)
            )
        }

        // This item is always drawn and uses the action color instead of the plain text style of
        // the item above.
        val actionModifier = activity.clickableItem(
            Modifier.padding(top = 16.dp),
            remember(activity, deviceInfo, accessPoint) {
                ActivityCallback(activity, deviceInfo, accessPoint, 7)
            }
        )
        val actionText = stringResource(2131955401)
        Text(
            text = actionText,
            modifier = actionModifier,
            style = GdsTheme.actionColor(AppTypography.body)
        )

        // The forget item is padded at the bottom instead of the top and drives the shared dialog
        // flag through a StateCallback with selector 7.
        val forgetModifier = activity.clickableItem(
            Modifier.padding(bottom = 16.dp),
            remember(confirmForgetNetworkDialog) { StateCallback(confirmForgetNetworkDialog, 7) }
        )
        Text(
            text = stringResource(2131952957),
            modifier = forgetModifier,
            style = GdsTheme.actionColor(AppTypography.body)
        )

        // The title is formatted with the access point's SSID, and isDestructive marks the
        // positive action as one that removes data.
        if (confirmForgetNetworkDialog.value) {
            Dialogs.SimpleAlertDialog(
                title = stringResource(2131952958, accessPoint.ssid),
                message = stringResource(2131955326),
                positiveButtonText = stringResource(2131952956),
                isDestructive = true,
                onPositiveButtonClicked = remember(viewModel, context, accessPoint, confirmForgetNetworkDialog) {
                    NetworkActionDispatcher(viewModel, context, accessPoint, confirmForgetNetworkDialog)
                },
                negativeButtonText = stringResource(2131952016),
                onNegativeButtonClicked = remember(confirmForgetNetworkDialog) {
                    // Dismissing goes through another StateCallback on the same flag, with
                    // selector 8 instead of the item's 7.
                    StateCallback(confirmForgetNetworkDialog, 8)
                },
            )
        }
    }
}
