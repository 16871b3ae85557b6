/*
 * Supplies the activity's ViewModelStore in mode 0 and its default creation extras in every other
 * mode.
 */
package com.garmin.android.apps.dive.ui.logs.details

internal class ViewModelDependencyProvider(
    private val activity: SelectCertsActivity,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any = when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
