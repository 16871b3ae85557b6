/*
 * Returns, when invoked, the default view-model provider factory of the activity that hosts the
 * given profile fragment.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.ProfileFragment

class ActivityFactoryProvider(val fragment: ProfileFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
