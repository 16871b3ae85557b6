package app.security.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme.TextStyleProvider
import theme2.ThemeTextStyles
import utils.AppUtils.DiveSearchBar

// Shared body of three content lambdas, chosen by classId
class PasswordVisibilityLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int
) {
    @Composable
    operator fun invoke(scope: Any?) {
        // Any classId other than 0 or 1 falls through to the last label branch.
        when (classId) {
            0 -> {
                // Text button label of the inline password entry, depends on the visibility state
                val str = if (state.value as Boolean) {
                    // The cast above throws ClassCastException unless state holds a Boolean.
                    stringResource(R.string.global_hide)
                } else {
                    stringResource(R.string.global_show)
                }
                Text(str, style = TextStyleProvider.textStyle(ThemeTextStyles.ButtonLabel))
            }
            1 -> {
                // Search bar item of the message selection step
                DiveSearchBar(state as MutableState<String>)
            }
            else -> {
                // Text button label of the password entry, depends on the visibility state
                val str = stringResource(if (state.value as Boolean) R.string.global_hide else R.string.global_show)
                // Same strings as branch 0, but styled through ThemeTextStyles instead of
                // TextStyleProvider.
                Text(str, style = ThemeTextStyles.textStyle(ThemeTextStyles.ButtonLabel))
            }
        }
    }
}
