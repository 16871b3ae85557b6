/*
 * Scrolls a lazy list to the entry matching the chosen value of a message variable, stopping with
 * a fixed gap before that entry.
 */
package app.tsb.messaging

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import app.lifecycle3.UnitConversions

internal suspend fun scrollToVariableCoroutine ( diver: TsbMessageVariable?, variable: TsbMessageVariableType, fromDiver: DiverModel?, divers: List<DiverModel>, context: Context, listState: LazyListState) {
    // Runs only when a value is chosen and the variable offers more than one option, or when a
    // sender diver is known and the variable is DiverName.
    if ( ( diver != null && variable.getOptions().size > 1 ) || ( fromDiver != null && variable == TsbMessageVariableType.DiverName ) ) {
        val index: Int? = when( variable ) {
            TsbMessageVariableType.DiverName -> divers.indexOf (fromDiver)
            // Time maps to no list position, so it never scrolls.
            TsbMessageVariableType.Time -> null
            else -> variable.getOptions().indexOf(diver)
        }

        // indexOf gives -1 when the value is not in the list, and then nothing scrolls.
        if ( index != null && index != -1) {
            // The negative offset stops the entry 42 dp short of the list start, so it is not
            // flush with the top.
            val offset = UnitConversions.dpToPx( 42, context )
            listState.scrollToItem(index, -offset)
        }
    }
}
