package app.dive.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.actions.CallbackAction
import com.garmin.android.apps.dive.R
import theme.TextStyleProvider.textStyle
import app.theme.tokens.TypographyTokens
import app.ui.components.TitleBar
import java.text.Format
import java.text.NumberFormat

/**
 * Multi-purpose lambda wrapper for composable slot lambdas.
 *
 * The 'kind' value selects which lambda runs:
 * (scope, value/param1) -> Unit
 */
class ContentSlotLambda(
    private val source: Any?,
    private val kind: Int
) : @Composable (Any?, Any?) -> Unit {

    /**
     * The casts depend on kind; a caller that passes the wrong argument types for its kind fails
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?, value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: entered length of the dive number against its limit of 9
                val showHint = value as Boolean
                if (showHint) {
                    val text = (source as MutableState<String?>).value
                    // Null text counts as length 0. For example, "123" gives arguments "3" and
                    // "9".
                    val length = text?.length ?: 0
                    // Using the integer format shows both counts in the locale's digits.
                    val integerFormat: Format = NumberFormat.getIntegerInstance()
                    // The limit of 9 appears only in the counter text; nothing here enforces
                    // it.
                    val counterText = stringResource(R.string.Common_CharCountLabelX_CountY_MaxLengthZ, integerFormat.format(length), integerFormat.format(9))
                    Text(counterText, style = textStyle(TypographyTokens.counterText))
                }
            }
            1 -> {
                // Kind 1: Horizontal pager tab row page
                val index = (value as Number).toInt()
                // Renders the content half of the tab pair at this index
                val page = (source as List<*>)[index] as Pair<*, *>
                // The index must be within the source list, and each element must be a Pair whose
                // second value is a composable function.
                (page.second as @Composable () -> Unit)()
            }
            2 -> {
                // Kind 2: Title bar
                val icon = scope as ImageVector?
                val title = value as String
                val onClick = source as Function1<*, *>
                // The callback is rebuilt only when onClick changes, so TitleBar gets the same
                // instance across recompositions.
                val callback = remember(onClick) { CallbackAction(onClick, 13) }
                TitleBar(icon, title, onClick = callback as () -> Unit)
            }
            else -> {
                // Kind 3: Pager page
                val tabIndex = (value as Number).toInt()
                (source as @Composable (Int) -> Unit)(tabIndex)
            }
        }
    }
}
