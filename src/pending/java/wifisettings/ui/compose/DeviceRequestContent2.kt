/*
 * Renders the manual network form inside a column: a name field, a security-type row, a password
 * field shown only for WPA and WPA2, and an invalid-password dialog while visibleState is true.
 * Each input writes back through a remembered StateUpdater or callback bound to one of the
 * caller's MutableStates. Those same states decide what the next recomposition shows.
 */
package wifisettings.ui.compose

import app.diagnostic.support.ActionLambda
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import callbacks.StateCallback
import com.garmin.proto.generated.WifiSetup
import theme.MantleTheme
import theme.withPrimaryColor
import theme.withSecondaryColor
import views.TextFieldPassword
import views.TextFieldPrimary
import views.toDisplayName

class DeviceRequestContent2(
    val nameState: MutableState<String>,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val securityState: MutableState<WifiSetup.SecurityType>,
    val passwordState: MutableState<String?>,
    val visibleState: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Kind 1 of StateUpdater cuts the typed name to 32 characters before storing it.
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .background(MantleTheme.colors.surface.background)
            .let { modifier ->
                TextFieldPrimary(
                    nameState.value,
                    remember(nameState) { StateUpdater(nameState, 1) as (String) -> Unit },
                    modifier,
                    stringResource(2131954204),
                )
            }

        val context = LocalContext.current

        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(MantleTheme.colors.surface.background)
            .let { modifier ->
                val onClick = remember(launcher, context, securityState) {
                    ActionLambda(launcher, context, securityState, 5)
                }
                Row(
                    modifier = modifier
                        .clickable(onClick = onClick)
                        .padding(16.dp),
                ) {
                    val textStyle = MantleTheme.typography.caption
                    // Weight 1 lets the label take the free width, pushing the current security
                    // name to the end of the row.
                    Text(
                        text = stringResource(2131954897),
                        modifier = Modifier.weight(1.0f),
                        style = withPrimaryColor(textStyle),
                    )
                    Text(
                        text = toDisplayName(securityState.value),
                        modifier = Modifier.padding(start = 4.dp),
                        style = withSecondaryColor(textStyle),
                    )
                }
            }

        // OPEN and WEP show no password field, while passwordState keeps its last value.
        when (securityState.value) {
            WifiSetup.SecurityType.OPEN,
            WifiSetup.SecurityType.WEP,
                -> {}
            WifiSetup.SecurityType.WPA,
            WifiSetup.SecurityType.WPA2,
                -> {
                // A null password is shown as an empty field, and kind 2 stores each edit
                // unchanged.
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .background(MantleTheme.colors.surface.background)
                    .let { modifier ->
                        TextFieldPassword(
                            passwordState.value ?: "",
                            remember(passwordState) { StateUpdater(passwordState, 2) as (String) -> Unit },
                            modifier,
                            stringResource(2131954399),
                            false,
                        )
                    }
            }
        }
        // The dialog is composed only while visibleState is true; its StateCallback of kind 5 is
        // bound to visibleState.
        if (visibleState.value) {
            com.bumptech.glide.CommonHelpers.InvalidPasswordDialog(
                remember(visibleState) { StateCallback(visibleState, 5) },
            )
        }
    }
}
