package com.garmin.android.apps.dive.network.gcs.dto.certifications

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationAgencies
import com.garmin.android.apps.dive.util.IDeepCopy
import app.flow.Providers
import app.gear.GcsDateTimeSerializer
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

/**
 * Represents certification information for a diver.
 *
 * @property diverName The name of the diver.
 * @property diverId The unique identifier of the diver.
 * @property certificationDate The date the certification was issued.
 * @property certificationType The type of certification issued.
 * @property certificationCategory The category of the certification.
 * @property certificationId The unique identifier for the certification.
 * @property certificationAgency The agency that issued the certification.
 * @property instructorName The name of the instructor that issued the certification.
 * @property instructorId An optional unique identifier for the instructor.
 * @property diveShopName The name of the dive shop.
 * @property diveShopAddress The address of the dive shop.
 * @property diveShopWebsite The diver certification shop website.
 * @property certificationQRCode The QR code of the certification.
 * @property addToAllDives Whether to add certification information to all dives.
 * @property sortOrder The sort position of the certification.
 * @property images Associated images for the certification.
 */
@Parcelize
@Serializable
data class DiverCertification(
    val diverName: String? = null,
    val diverId: String? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val certificationDate: DateTime? = null,
    val certificationType: String? = null,
    @Serializable(with = DiverCertificationTypeSerializer::class)
    @SerialName("category")
    var certificationCategory: DiverCertificationType = DiverCertificationType.Other,
    val certificationId: String? = null,
    val certificationAgency: String? = null,
    val instructorName: String? = null,
    val instructorId: String? = null,
    val diveShopName: String? = null,
    val diveShopAddress: String? = null,
    val diveShopWebsite: String? = null,
    val certificationQRCode: String? = null,
    val addToAllDives: Boolean = false,
    var sortOrder: Int? = null
) : Parcelable, IDeepCopy<DiverCertification> {

    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it, and Parcelize does not write it to the parcel.
     */
    var images: List<ImageMedia>? = null

    /**
     * Returns the agency acronym based on the certification agency.
     *
     * @return The agency acronym.
     */
    val agencyAcronym: String?
        get() {
            // The first agency in enum declaration order whose full name appears anywhere in
            // certificationAgency wins, so a name containing another agency's name resolves to
            // whichever is declared first. A null agency never matches and yields null.
            val agency = CertificationAgencies.values().firstOrNull {
                // Locale.ROOT keeps lowercasing independent of the device language, so the match
                // does not change with locale-specific case rules.
                certificationAgency?.lowercase(Locale.ROOT)?.contains(it.getFullName().lowercase(Locale.ROOT)) == true
            }
            return agency?.getAbbreviation()
        }

    /**
     * Returns a deep copy of this diver certification.
     *
     * @return The deep copy of the diver certification.
     */
    override val deepCopy: DiverCertification
        get() {
            // The copy is a JSON round trip, so it is only as faithful as the serializers,
            // including those for the date and category.
            val jsonString = Providers.json.encodeToString(serializer(), this)
            return Providers.json.decodeFromString(serializer(), jsonString)
        }
}
