/*
 * Returns the host activity's default ViewModel factory each time it is invoked. requireActivity
 * throws if the fragment is not attached.
 */
package app.wizard

import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda(
    val fragment: WizardFragment,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
