/*
 * Wraps a MutableState and an integer selector in a no-argument function, so one class can serve
 * as many different callbacks. Each call reads or writes flag.value according to caseIndex. Most
 * cases set a constant, flip a Boolean or clear flag to null. Three cases leave flag unchanged and
 * instead return fresh Compose state seeded from its current value.
 */
package app.ui.lambda2

import analytics.AnalyticEvent
import com.garmin.android.apps.dive.ui.explore.drawer.EventType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** No-argument lambda shared by several screens; [caseIndex] selects which body runs on [flag]. */
class StateSetterAction(val flag: MutableState<Any?>, val caseIndex: Int) : () -> Any? {
    /**
     * Cases 13, 14 and 17 return a newly built state. Every other case writes flag and returns
     * Unit. Cases that no file creates and that name missing members are in
     * StateSetterActionUnusedRoles.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            2 -> {
                flag.value = false
            }

            3 -> {
                flag.value = false
            }

            7 -> {
                flag.value = true
            }

            8 -> {
                flag.value = false
            }

            9 -> {
                flag.value = false
            }

            10 -> {
                // The companion only serves as the let receiver, so this case just clears flag to
                // null, the same as case 16.
                SavedNetworksActivity.Companion.let {
                    flag.value = null
                }
            }

            12 -> {
                // Flips the stored Boolean, so true becomes false. The cast throws if flag holds
                // null or a non-Boolean.
                flag.value = !(flag.value as Boolean)
            }

            13 -> {
                // A null flag seeds the new state with -1: 42L gives 42 and null gives -1. Later
                // writes to flag do not reach the returned state.
                return mutableLongStateOf(
                    value = (flag.value as Long?) ?: -1L
                )
            }

            14 -> {
                // The new Boolean state is true exactly when flag holds any non-null value at this
                // moment. It is not kept in sync afterwards.
                return mutableStateOf(
                    value = (flag.value != null)
                )
            }

            15 -> {
                flag.value = !(flag.value as Boolean)
            }

            16 ->  {
                flag.value = null
            }

            17 ->  {
                // Puts the caret at the end of the stored text as a collapsed range, so "abc"
                // gives selection 3..3. A null flag gives empty text with the caret at 0.
                return mutableStateOf(
                    value = TextFieldValue(
                        text = (flag.value) as String? ?: "",
                        selection = TextRange(((flag.value)  as String?)?.length ?: 0),
                    )
                )
            }

            // Unlike the Boolean cases, this and case 19 store an enum constant.
            18 -> flag.value = EditDiverCertificationFieldType.CertificationType

            19 -> flag.value = EditDiverCertificationFieldType.CertificationAgency

            20 -> flag.value =  false

            21 -> flag.value =  true

            22 -> flag.value =  false

            23 -> flag.value =  false

            24 ->  flag.value =  true

            25 ->  flag.value = !(flag.value as Boolean)

            26 ->  flag.value = false

            27 ->  flag.value = true

            28 ->  flag.value = false

             else -> {
                // Any other index, including negative ones, passes an OpenInMaps press event with
                // the Firebase destination to CommonHelpers.logAnalyticsEvent, then sets flag to
                // true.
                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        EventType.OpenInMaps.getPressEventName()
                    ),
                    AnalyticsManager.Destination.Firebase
                )
                flag.value = true
            }
        }
        // Every case except 13, 14 and 17 ends here, because those three return early.
        return Unit
    }
}
