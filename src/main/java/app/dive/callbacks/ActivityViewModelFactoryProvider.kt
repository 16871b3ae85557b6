/*
 * Supplies the host activity's default ViewModel factory when invoked. requireActivity throws if
 * the fragment is not attached.
 */
package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment

internal class ActivityViewModelFactoryProvider(
    private val fragment: FenveTixListMapFragment,
) : Function0<Any> {

    override fun invoke(): Any {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
