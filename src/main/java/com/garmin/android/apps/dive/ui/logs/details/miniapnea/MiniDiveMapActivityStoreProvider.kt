package com.garmin.android.apps.dive.ui.logs.details.miniapnea

/**
 * Kind 0 provides the view model store, any other kind the default creation extras.
 */
internal class MiniDiveMapActivityStoreProvider(
    private val activity: MiniDiveMapActivity,
    private val kind: Int,
) : () -> Any
{
    // Returned untyped, so the caller must cast to the type that matches its kind.
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
