/*
 * Supplies the activity's default view-model provider factory each time it is invoked, returned
 * untyped.
 */
package app.certification.edit

import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity

class ActivityViewModelFactory(
    private val activity: EditDiverCertificationActivity,
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
