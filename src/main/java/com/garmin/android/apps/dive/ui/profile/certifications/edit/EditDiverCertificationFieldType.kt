/*
 * Lists the fields of the diver certification form. For each field it gives a character limit and
 * a localized title. Both properties are composable getters, so they can only be read during
 * composition.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

enum class EditDiverCertificationFieldType {
    CertificationType,
    DiverName,
    CertificationAgency,
    DiverID,
    DateOfCertification,
    CertificationID,
    DivesSinceCertification,
    InstructorName,
    InstructorDiverID,
    DiveShopName,
    Address,
    Website,
    LastDateRenewed,
    ValidFor,
    ExpirationDate,
    Notes;

    @get:Composable
    val maxCharCount: Int?
        get() = when (this) {
            // The free-text fields share a limit of 200 characters.
            CertificationType,
            DiverName,
            CertificationAgency,
            DiverID,
            CertificationID,
            InstructorName,
            InstructorDiverID,
            DiveShopName,
            Address,
            Website -> 200
            // Notes allows 1024 characters, and DivesSinceCertification allows 8. The date fields
            // and ValidFor get null, meaning no limit is set here.
            Notes -> 1024
            DivesSinceCertification -> 8
            else -> null
        }

    @get:Composable
    val title: String
        get() = when (this) {
            CertificationType -> stringResource(R.string.certificate_type)
            DiverName -> stringResource(R.string.cert_diver_name)
            CertificationAgency -> stringResource(R.string.cert_agency)
            DiverID -> stringResource(R.string.cert_diver_id)
            DateOfCertification -> stringResource(R.string.date_of_certification)
            CertificationID -> stringResource(R.string.cert_id)
            DivesSinceCertification -> stringResource(R.string.dives_since_cert)
            LastDateRenewed -> stringResource(R.string.last_date_renewed)
            ValidFor -> stringResource(R.string.valid_for)
            ExpirationDate -> stringResource(R.string.expiration_date)
            InstructorName -> stringResource(R.string.instructor_name)
            InstructorDiverID -> stringResource(R.string.instructor_diver_id)
            DiveShopName -> stringResource(R.string.dive_shop_name)
            Address -> stringResource(R.string.address)
            Website -> stringResource(R.string.website)
            Notes -> stringResource(R.string.notes_caps)
        }
}
