/*
 * Acts as one callback object whose behaviour is picked by kind, writing the argument, or a value
 * derived from it, into one shared MutableState. Callers cast it to the function type their kind
 * expects, so p1 must match that kind's cast or a ClassCastException is thrown.
 */
package wifisettings.ui.compose

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.toSize
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.proto.generated.WifiSetup
import kotlin.math.max
import kotlin.math.roundToInt

class StateUpdater(
    state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The unchecked cast lets kinds store values of differing types into one state; nothing checks
     * them against what readers of the state expect.
     */
    @Suppress("UNCHECKED_CAST")
    val state: MutableState<Any?> = state as MutableState<Any?>

    // Each kind is a separate callback; all of them return Unit except kind 13.
    override fun invoke(p1: Any?): Any? {
        // Kinds above 17 fall to the else branch, which needs a Boolean state and a
        // ContentDrawScope and draws the content only while the state is true.
        when (kind) {
            0 -> {
                val result = p1 as ActivityResult
                val data = result.data
                var securityType: WifiSetup.SecurityType? = null
                if (data != null) {
                    securityType = if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("SecurityType", WifiSetup.SecurityType::class.java)
                    } else {
                        data.getSerializableExtra("SecurityType") as? WifiSetup.SecurityType
                    }
                }
                if (securityType != null) {
                    state.value = securityType
                }
            }
            // Input is cut to 32 characters, so a 40-character string is stored as its first 32.
            1 -> state.value = (p1 as String).take(32)
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1 as String
            5 -> state.value = (p1 as TextLayoutResult).hasVisualOverflow
            6 -> if (p1 as Boolean) {
                state.value = EditDiverCertificationFieldType.Notes
            }
            // Stores the point just below the element: its root position with its height added, so
            // a top at y=100 with height 50 gives y=150.
            7, 8 -> {
                val coordinates = p1 as LayoutCoordinates
                val offset = coordinates.positionInRoot()
                state.value = Offset(
                    x = offset.x,
                    y = offset.y + coordinates.size.height,
                )
            }
            9 -> state.value = p1 as Boolean
            10 -> state.value = (p1 as LayoutCoordinates).size.toSize()
            11 -> state.value = p1 as String
            12 -> state.value = (p1 as FocusState).isFocused
            // Reads the list held in state and returns the id of the item at index p1; an index
            // outside the list throws.
            13 -> return ((state.value as List<*>)[p1 as Int] as SimpleSelectSheetItem).id
            14 -> state.value = true
            15 -> {
                val coordinates = p1 as LayoutCoordinates
                // Stores 30% of the width, rounded, but at least 80: width 200 gives 60, so 80 is
                // stored, while width 400 gives 120.
                state.value = max(80, (coordinates.size.width * 0.3f).roundToInt())
            }
            16 -> state.value = p1
            17 -> state.value = p1
            else -> if ((state.value as Boolean)) {
                (p1 as ContentDrawScope).drawContent()
            }
        }
        return Unit
    }
}
