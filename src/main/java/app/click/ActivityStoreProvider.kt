/*
 * Returns, when invoked, a value from the activity hosting the profile fragment: its view-model
 * store for kind 0, or its default creation extras for any other kind.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.ProfileFragment

class ActivityStoreProvider(val fragment: ProfileFragment, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
