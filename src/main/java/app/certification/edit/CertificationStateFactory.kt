/*
 * Creates a new Compose mutable state seeded from one field of a possibly null certification, with
 * the field picked by kind; a null certification seeds null.
 */
package app.certification.edit

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification

class CertificationStateFactory(
    private val certification: DiverCertification?,
    private val kind: Int,
) : Function0<Any> {

    /**
     * Kinds 0 to 7 map to the fields named in their branches, and any other kind, negative
     * included, yields the certificationId state. Each call builds a new state object, so callers
     * must keep the one they receive to observe later writes.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // certificationType
            mutableStateOf(certification?.certificationType)
        }

        1 -> {
            // instructorName
            mutableStateOf(certification?.instructorName)
        }

        2 -> {
            // instructorId
            mutableStateOf(certification?.instructorId)
        }

        3 -> {
            // diveShopName
            mutableStateOf(certification?.diveShopName)
        }

        4 -> {
            // diveShopAddress
            mutableStateOf(certification?.diveShopAddress)
        }

        5 -> {
            // diveShopWebsite
            mutableStateOf(certification?.diveShopWebsite)
        }

        6 -> {
            // certificationAgency
            mutableStateOf(certification?.certificationAgency)
        }

        7 -> {
            // diverId
            mutableStateOf(certification?.diverId)
        }

        else -> {
            // certificationId
            mutableStateOf(certification?.certificationId)
        }
    }
}
