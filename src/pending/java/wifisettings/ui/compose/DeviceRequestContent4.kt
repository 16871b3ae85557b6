/*
 * Draws the password-entry rows of a column for one access point. A full-width password field
 * reads and writes passwordState, and a text line includes the access point's SSID. While
 * showDialogState is true, a callback built on that state is passed to CommonHelpers.s. Both rows
 * work from the shared MutableState objects, so a change to either state recomposes this content.
 */
package wifisettings.ui.compose

import actions.MutableStateLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.wifisettings.data.AccessPoint
import request.PasswordTextField
import theme.AppTheme
import theme.textStyle
import typography.AppTypography

class DeviceRequestContent4(
    @JvmField val passwordState: MutableState<String?>,
    @JvmField val accessPoint: AccessPoint,
    @JvmField val showDialogState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val spacing = 16.dp
        val fieldModifier = Modifier
            .fillMaxWidth()
            .padding(top = spacing)
            .background(AppTheme.colors.backgroundColors.primary)
        // A null password is shown as an empty field.
        val password = passwordState.value ?: ""
        val label = stringResource(2131954399)
        // Because remember is keyed on passwordState, the same change handler is kept across
        // recompositions and is rebuilt only when a different state object is passed in.
        val onPasswordChange = remember(passwordState) { ComposableActionHolder(passwordState, 3) }
        PasswordTextField(password, onPasswordChange, fieldModifier, label, false)
        Text(
            stringResource(2131952786, accessPoint.ssid),
            Modifier.padding(spacing, 4.dp, spacing, spacing),
            style = AppTheme.textStyle(AppTypography.body)
        )
        // The extra call is made only on compositions where showDialogState holds true.
        if (showDialogState.value) {
            val onDismiss = remember(showDialogState) { MutableStateLambda(showDialogState, 6) }
            com.bumptech.glide.CommonHelpers.s(onDismiss)
        }
    }
}
