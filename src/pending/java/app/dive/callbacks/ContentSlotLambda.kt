package app.dive.callbacks

import androidx.compose.foundation.gestures.a_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.actions.CallbackAction
import app.theme.textStyle
import app.theme.tokens.TypographyTokens
import app.ui.components.TitleBar
import java.text.Format
import java.text.NumberFormat

/**
 * Multi-purpose lambda wrapper for composable slot lambdas.
 *
 * The 'kind' value selects which lambda runs:
 * (scope, value/param1, composer, flags) -> Unit
 */
class ContentSlotLambda(
    private val source: Any?,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The casts depend on kind; a caller that passes the wrong argument types for its kind fails
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, value: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: entered length of the dive number against its limit of 9
                val showHint = value as Boolean
                val composer = composer as Composer
                var flags = (flags as Number).toInt()

                // The change flag for showHint is computed here only when the caller did not
                // supply it.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.changed(showHint)) 32 else 16)
                }
                // Skips drawing when showHint is unchanged and the composer allows skipping.
                if ((flags and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            132569558,
                            flags,
                            -1,
                            "com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment.SheetContent.<anonymous>.<anonymous>.<anonymous> (EditDiveNumberFragment.kt:271)"
                        )
                    }
                    if (showHint) {
                        val text = (source as MutableState<String?>).value
                        // Null text counts as length 0. For example, "123" gives arguments "3" and
                        // "9".
                        val length = text?.length ?: 0
                        // Using the integer format shows both counts in the locale's digits.
                        val integerFormat: Format = NumberFormat.getIntegerInstance()
                        // The limit of 9 appears only in the counter text; nothing here enforces
                        // it.
                        val formatArgs = arrayOf<Any?>(integerFormat.format(length), integerFormat.format(9))
                        val counterText = stringResource(2131955904, formatArgs, composer, 6)
                        Text(
                            counterText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, textStyle(TypographyTokens.counterText, composer), composer, 0, 0, 65534
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                // Kind 1: Horizontal pager tab row page
                val index = (value as Number).toInt()
                val composer = composer as Composer
                val flags = (flags as Number).toInt()

                if (isTraceInProgress()) {
                    traceEventStart(
                        343284624,
                        flags,
                        -1,
                        "com.garmin.android.apps.dive.ui.common.compose.components.HorizontalPagerTabRow.<anonymous>.<anonymous> (HorizontalPagerTabRow.kt:76)"
                    )
                }
                // Renders the content half of the tab pair at this index
                val page = (source as List<*>)[index] as Pair<*, *>
                // The index must be within the source list, and each element must be a Pair whose
                // second value is a composable function.
                if (a_2.B(composer, 0, page.second as Function2<*, *, *>)) {
                    traceEventEnd()
                }
            }
            2 -> {
                // Kind 2: Title bar
                val icon = scope as ImageVector?
                val title = value as String
                val composer = composer as Composer
                val flags = (flags as Number).toInt()

                // The flags for icon and title are filled in only when the caller left them unset.
                var dirty = if ((flags and 6) == 0) {
                    (if (composer.changed(icon)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changed(title)) 32 else 16)
                }
                // Skips when neither icon nor title changed and the composer allows skipping.
                if ((dirty and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2006743657,
                            dirty,
                            -1,
                            "com.garmin.android.device.passcode.presentation.DevicePasscodeScreen.<anonymous> (DevicePasscodeScreen.kt:47)"
                        )
                    }

                    composer.startReplaceGroup(-275359950)
                    val onClick = source as Function1<*, *>
                    // The callback is rebuilt only when onClick changes, so TitleBar gets the same
                    // instance across recompositions.
                    val onClickChanged = composer.changed(onClick)
                    var callback = composer.rememberedValue()
                    if (onClickChanged || callback === Composer.Empty) {
                        callback = CallbackAction(onClick, 13)
                        composer.updateRememberedValue(callback)
                    }
                    composer.endReplaceGroup()

                    TitleBar(
                        icon,
                        title,
                        null,
                        null,
                        callback as () -> Unit,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        dirty and 126,
                        492
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Kind 3: Pager page
                val tabIndex = (value as Number).toInt()
                val composer = composer as Composer
                val changed = (flags as Number).toInt()

                if (isTraceInProgress()) {
                    traceEventStart(
                        498421642,
                        changed,
                        -1,
                        "com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.Pager.<anonymous> (Pager.kt:35)"
                    )
                }

                (source as ComposableLambda).invoke(tabIndex, composer, (changed shr 3) and 14)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        return Unit
    }
}
