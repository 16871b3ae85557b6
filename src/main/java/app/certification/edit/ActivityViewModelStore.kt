/*
 * On each call, returns the activity's view-model store when kind is 0, or its default view-model
 * creation extras for any other kind.
 */
package app.certification.edit

import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity

class ActivityViewModelStore(
    private val activity: EditDiverCertificationActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
