/*
 * Implements one function object that holds up to four captured values and a flag, and whose kind
 * decides whether invoke handles a text edit or a permission result. Kind 1 filters text typed
 * into a field, kind 2 filters a numeric entry and checks its range, and any other kind runs a
 * device step after a grant and then completes a deferred. The three constructors fill the same
 * fields in different roles: the first sets kind 2, the second sets kind 1, and the third takes
 * the kind as an argument.
 */
package androidx.navigation.internal

import kotlinx.coroutines.CompletableDeferred
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.ScrollToErrorTask
import common.ExonCopyDecoder
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable
import java.text.NumberFormat
import java.util.regex.Pattern

// Shared function object; `kind` selects which body runs on the captured values.
class CompositeActionLambda : (Any?) -> Any? {
    /**
     * The meaning of each captured field depends on kind. invoke casts a field to the type the
     * matching constructor stored, so a mismatched construction shows up as a ClassCastException
     * when the lambda is called.
     */
    @JvmField val kind: Int
    @JvmField val flag: Boolean
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val auxiliary: Any?

    constructor(
        instance: ColumnScopeInstance,
        flag: Boolean,
        primary: MutableState<Boolean>,
        secondary: CoroutineScope,
        tertiary: MutableState<String>,
        auxiliary: ScrollState,
    ) {
        kind = 2
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.auxiliary = auxiliary
    }

    constructor(
        primary: ((String) -> Unit)?,
        instance: BoxScopeInstance,
        secondary: KeyboardOptions,
        tertiary: Int?,
        auxiliary: MutableState<String?>,
        flag: Boolean,
    ) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.auxiliary = auxiliary
        this.flag = flag
    }

    constructor(
        primary: Any?,
        secondary: Serializable?,
        tertiary: Any?,
        flag: Boolean,
        auxiliary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.flag = flag
        this.auxiliary = auxiliary
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                val text = p1 as String
                val action = primary as ((String) -> Unit)?
                if (action != null) {
                    action.invoke(text)
                } else {
                    // Without a callback, the text is filtered into the state. A number keyboard
                    // keeps only digits, truncates to maxLength (no limit when null) and
                    // normalizes the result; "a0-12" with maxLength 2 gives "01", stored as "1".
                    // More digits than an Int holds, such as 99999999999, fail toIntOrNull and
                    // clear the field.
                    val isNumber = (secondary as KeyboardOptions).keyboardType == KeyboardType.Number
                    val state = auxiliary as MutableState<String?>
                    val maxLength = tertiary as Int?
                    val noLimit = Int.MAX_VALUE
                    if (isNumber) {
                        val pattern = Pattern.compile("[^0-9]")
                        val digits = pattern.matcher(text).replaceAll("")
                        val number: Number? = digits.take(maxLength ?: noLimit).toIntOrNull()
                        if (number != null) {
                            val intValue = number.toInt()
                            val formatted = NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }.format(Integer.valueOf(intValue))
                            // Formatting drops leading zeros, so "007" becomes "7". Grouping is
                            // off, so 1234 is shown as "1234".
                            state.value = formatted.replace(",", "").replace(".", "")
                        } else {
                            state.value = ""
                        }
                    } else {
                        // Other keyboards are only truncated. Spaces are then removed unless flag
                        // is true, so the result can end up shorter than maxLength.
                        state.value = text.take(maxLength ?: noLimit)
                        if (!flag) {
                            val value = state.value
                            state.value = value?.replace(" ", "")
                        }
                    }
                }
                Unit
            }
            2 -> {
                val text = p1 as String
                // The digits of the entry go to the text state, but the range check uses the raw
                // text as a float. For example, "12.5" is stored as "125" but checked as 12.5.
                val pattern = Pattern.compile("[^0-9]")
                val digits = pattern.matcher(text).replaceAll("")
                val number: Number? = digits.toIntOrNull()
                val state = tertiary as MutableState<String>
                if (number != null) {
                    val intValue = number.toInt()
                    val formatted = NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }.format(Integer.valueOf(intValue))
                    state.value = formatted.replace(",", "").replace(".", "")
                } else {
                    state.value = ""
                }
                val parsed = text.toFloatOrNull()
                if (parsed != null) {
                    val floatValue: Float = parsed
                    val errorState = primary as MutableState<Boolean>
                    // The valid range is 0 to 150 when flag is true and 0 to 164 otherwise, so 160
                    // passes only with flag false. Text that is not a float, such as "12a", leaves
                    // the error state unchanged. A value out of range sets the error and launches
                    // a scroll to it in the captured scope.
                    if (floatValue >= 0.0f && (if (flag) floatValue <= 150.0f else floatValue <= 164.0f)) {
                        errorState.value = false
                    } else {
                        errorState.value = true
                        val task = ScrollToErrorTask(auxiliary as ScrollState, null)
                        (secondary as CoroutineScope).launch(block = task)
                    }
                }
                Unit
            }
            else -> {
                // A true result runs ExonCopyDecoder.process with the captured context, device and
                // extras. The deferred is completed with the result in both cases, after process
                // returns, so a waiting caller also resumes on denial.
                val granted = p1 as Boolean
                if (granted) {
                    val extras = tertiary as GcmGatewayExtras
                    ExonCopyDecoder.process(primary as Context, secondary as DeviceListItem, extras, flag)
                }
                (auxiliary as CompletableDeferred<Boolean>).complete(granted)
                Unit
            }
        }
    }
}
