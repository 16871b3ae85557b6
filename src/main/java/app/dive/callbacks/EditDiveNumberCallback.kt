/*
 * Runs one of three actions for the dive-number editor, chosen by kind. Kind 0 reads the
 * DiveDetail from the fragment's arguments. Kind 1 builds a mutable state from that detail's
 * excludedFromDln flag. Any other kind dismisses the fragment.
 */
package app.dive.callbacks

import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment

class EditDiveNumberCallback(private val fragment: EditDiveNumberFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val bundle = fragment.getArguments()
                if (bundle != null) {
                    // Missing arguments and a missing parcelable both end at the same exception.
                    val detail = BundleCompat.getParcelable(bundle, "DiveDetail", DiveDetail::class.java)
                    if (detail != null) {
                        return detail
                    }
                }
                throw IllegalStateException("Missing detail to edit.")
            }
            1 -> {
                // The state starts as the inverse of excludedFromDln. The cast throws unless
                // composeDelegate's value is a DiveDetail.
                return mutableStateOf(!(fragment.composeDelegate.value as DiveDetail).excludedFromDln)
            }
            else -> {
                fragment.dismiss()
                return Unit
            }
        }
    }
}
