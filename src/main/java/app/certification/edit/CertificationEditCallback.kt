/*
 * A single function object serves one of four roles on the certification edit screen, fixed by
 * kind at construction: building a years label, storing a chosen service interval and deriving a
 * date from it, applying a delivered certification and finishing a pending save, and opening a
 * date picker for a tapped field. The argument p1 is cast to the type its role expects, so a
 * mismatched argument throws ClassCastException. Role 0 returns the label string and the others
 * return Unit. All shared state lives on the activity and its viewModel.
 */
package app.certification.edit

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.clicks.CaseDispatchLambda
import app.handler.MultiRoleHandler
import app.dive.util3.ServerResponse

class CertificationEditCallback(
    private val activity: EditDiverCertificationActivity,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // The singular string is chosen only when the value truncates to exactly 1. For example,
        // 1.9 gives singular, while 2.0 or null gives plural.
        0 -> {
            /**
             * This is the label callback for the picked number of years
             */
            val num = p1 as Double?
            activity.getString(
                if (num?.toInt() == 1) {
                    R.string.diver_certification_service_interval_value_singular
                } else {
                    R.string.diver_certification_service_interval_value_plural
                }
            )
        }

        // Years become days at a flat 365 per year, so 3.0 stores 1095 and null stores null.
        1 -> {
            /**
             * This is the set service interval callback for EditDiverCertificationActivity
             */
            val num = p1 as Double?
            activity.viewModel.serviceIntervalDaysState.value = num?.toInt()?.times(365)

            // issueDateText is derived only while it is empty, so an existing value is never
            // overwritten, and only if expiryDateText is set.
            if (activity.viewModel.issueDateText.value == null) {
                val expiryTimestamp = activity.viewModel.expiryDateText.value
                if (expiryTimestamp != null) {
                    // A null interval counts as 0 days, so the derived date equals the expiry
                    // date.
                    val serviceIntervalDays = num?.toInt()?.times(365) ?: 0
                    // The date is moved forward from the expiry date by the interval; 2.0 years
                    // adds 730 days.
                    val issueDateTime = DateTime(parseDateToMillis(expiryTimestamp)).plusDays(
                        serviceIntervalDays
                    )
                    activity.viewModel.issueDateText.value =
                        formatDateFromMillis(issueDateTime.millis)
                }
            }
            Unit
        }

        2 -> {
            /**
             * This is the callback for the edited certification
             */
            val data = p1 as DiverCertification
            activity.viewModel.apply {
                certificationState.value = ServerResponse(data)
                // The gear baseline is built once, from the first certification delivered; later
                // deliveries keep it.
                if (originalGear == null) {
                    originalGear = buildGear()
                }
                activity.saveRequestState.value = false
            }
            // The pending-save flag is cleared before acting, so a later delivery does not trigger
            // a second save.
            if (activity.saveRequested) {
                activity.saveRequested = false
                // A save proceeds only when certificationType is non-empty; null or empty shows
                // the failure dialog instead.
                if (activity.viewModel.certification?.certificationType?.isNotEmpty() == true) {
                    activity.setComposeVisible(true)
                    activity.viewModel.apply {
                        // The save runs in viewModelScope, so it is cancelled with the view model,
                        // not with the activity.
                        viewModelScope.launch { saveCertificationLauncher(this@apply, activity) }
                    }
                } else {
                    activity.viewModel.isSaving.value = true
                    ButtonDialog(activity).apply {
                        titleText = activity.getString(R.string.generic_saving_failure_title)
                        messageText = activity.getString(R.string.generic_saving_failure)
                        setFirstButton(text = activity.getString(R.string.generic_ok))
                        show()
                    }
                }
            }
            Unit
        }

        else -> {
            /**
             * This is the tap callback for EditDiverCertificationActivity
             */
            val type = p1 as EditDiverCertificationFieldType
            val nowDateTime = DateTime.now()
            // Each field type reads the picker's starting date from a different text state, and a
            // missing text is passed as an empty string. The DateTime constructor never yields
            // null, so the fallback to now applies only to other field types.
            val dateOfCertification = when (type) {
                EditDiverCertificationFieldType.DateOfCertification -> {
                    DateTime(parseDateToMillis(activity.viewModel.timestampState.value ?: ""))
                }

                EditDiverCertificationFieldType.LastDateRenewed -> {
                    DateTime(parseDateToMillis(activity.viewModel.expiryDateText.value ?: ""))
                }

                EditDiverCertificationFieldType.ExpirationDate -> {
                    DateTime(parseDateToMillis(activity.viewModel.issueDateText.value ?: ""))
                }

                else -> {
                    null
                }
            } ?: nowDateTime

            // Latest selectable date
            val iframeExpiry = if (type == EditDiverCertificationFieldType.ExpirationDate)
                // Only the expiration date may be picked up to 120 years ahead. Other fields stop
                // at the current time, and all fields reach back 120 years.
                DateTime.now().plusYears(120)
            else
                nowDateTime

            // The constructed object is not kept; its result is discarded.
            MultiRoleHandler(
                activity,
                CaseDispatchLambda(12, type, activity),
                dateOfCertification,
                DateTime.now().minusYears(120),
                iframeExpiry
            )
            Unit
        }
    }
}
