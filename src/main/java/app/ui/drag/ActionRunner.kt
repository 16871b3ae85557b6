/*
 * Runs one of several zero-argument actions picked by an integer kind, casting the stored target
 * and argument to the types that kind expects. Kind 2 computes a rate, kinds 18 and 19 hand a
 * batch transfer to a callback, and kinds 20, 21 and every other kind update fragment views.
 */
package app.ui.drag

import app.auth3.AccountState
import app.filetransfer3.BatchTransfer
import app.filetransfer3.OperationResult
import android.graphics.Bitmap
import androidx.compose.runtime.State
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import com.garmin.device.filetransfer.core.util.CoreTransferException

class ActionRunner(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        // A target or argument of a type other than the one its kind expects throws
        // ClassCastException at the cast.
        when (kind) {
            2 -> {
                val speedFn = target as State<() -> Number>
                // Divides the speed by the duration in seconds, so 500 over 2000 ms gives 500 / 2
                // = 250; a zero duration gives Infinity or NaN under float division.
                val durationState = argument as State<Number>
                // The duration is in milliseconds.
                return speedFn.value.invoke().toFloat() / (durationState.value.toFloat() / 1000f)
            }
            18 -> {
                val notifier = target as (OperationResult, CoreTransferException?) -> Unit
                val record = argument as BatchTransfer
                // Passes the record's event and its failure, which may be null, as two separate
                // arguments.
                notifier(
                    record.event,
                    record.failure
                )
                return Unit
            }
            19 -> {
                val update = argument as BatchTransfer
                (target as (BatchTransfer) -> Unit).invoke(update)
                return Unit
            }
            20 -> {
                val frag = target as ContinueAsFrag
                // Puts the bitmap into the profile image view and sets that view's tag.
                frag.profileImage.apply {
                    setImageBitmap(argument as Bitmap)
                    tag = ""
                }
                return Unit
            }
            21 -> {
                val frag = target as ContinueAsFrag
                // Fills the account text from a string resource formatted with the customer name.
                frag.accountText.text = frag.getString(
                    R.string.continue_as_account_text,
                    (argument as AccountState).customerName
                )
                return Unit
            }
            else -> {
                // Any kind not matched above lands here, not just one value, and sets the country
                // selector text.
                val frag = target as WelcomeFrag
                frag.countrySelector.text = argument as String
                return Unit
            }
        }
    }
}
