/*
 * On each call, returns the host activity's ViewModelStore when index is 0 and its default
 * creation extras for any other index. requireActivity throws if the fragment is detached.
 */
package app.wizard

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda(
    val fragment: WizardFragment,
    val index: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
