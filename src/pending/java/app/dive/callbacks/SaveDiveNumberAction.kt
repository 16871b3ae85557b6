/*
 * Acts as the sheet's save action: it parses the entered text and, if the derived confirmation
 * holds, stores a patch built from the current and edited dive detail in patchState, where
 * ConfirmPatch receives it.
 */
package app.dive.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import java.text.NumberFormat

/**
 * Puts a patch carrying the entered dive number into [patchState], or dismisses
 * the fragment when [isConfirmed] is false.
 */
class SaveDiveNumberAction(
    private val numberText: MutableState<String?>,
    private val isConfirmed: State<Boolean>,
    private val fragment: EditDiveNumberFragment,
    private val isInverseFlagged: MutableState<Boolean>,
    private val savedNumber: State<Long?>,
    private val patchState: MutableState<Any?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        val formatter = NumberFormat.getIntegerInstance()
        // Text that fails to parse gives null, as does null text; 42 parses to 42L.
        val numberValue = numberText.value?.let {
            CommonHelpers.parseNumberOrNull(formatter, it)?.toLong()
        }

        if (isConfirmed.value) {
            val savedNumberValue = savedNumber.value
            // The inverse field is stored as the negation of the prompt flag, so a false flag
            // writes true.
            val newDiveDetail = fragment.composeDelegate.value.copy(
                number = numberValue,
                isThisDiveInverse = !isInverseFlagged.value
            )
            patchState.value = FenveTixEditingUtil.buildPatch(
                fragment.composeDelegate.value,
                newDiveDetail
            )
        } else {
            // Without confirmation nothing is patched and the sheet simply closes.
            fragment.dismiss()
        }

        return Unit
    }
}
