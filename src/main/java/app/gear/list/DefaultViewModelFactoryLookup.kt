/*
 * Returns the host activity's default ViewModel provider factory; requireActivity throws if the
 * fragment is not attached.
 */
package app.gear.list

import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment

class DefaultViewModelFactoryLookup(
    private val fragment: AssociatedGearListFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
