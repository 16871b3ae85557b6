/*
 * Supplies the host activity's ViewModelStore for kind 0 and its default creation extras
 * otherwise, and requireActivity throws if the fragment is detached.
 */
package app.dive.adapter

import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingFragment

class ViewModelStoreProvider(val fragment: DeviceSyncingFragment, val kind: Int) : kotlin.jvm.functions.Function0<Any> {

    public override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
