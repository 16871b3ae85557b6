/*
 * Returns activity-scoped ViewModel parts for the checking-for-updates fragment: kind 0 gives the
 * activity's ViewModelStore, kind 1 gives its default creation extras, and any other kind gives
 * the fragment itself.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment

class CheckingForUpdatesProviderLambda(private val fragment: TsbCheckingForUpdatesFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            else -> this.fragment
        }
    }
}
