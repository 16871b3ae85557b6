package com.garmin.android.apps.dive.network.gcs.dto.certifications

import app.flow.FallbackEnumSerializer
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType

/** Decodes [DiverCertificationType], falling back to [DiverCertificationType.Other]. */
class DiverCertificationTypeSerializer : FallbackEnumSerializer<DiverCertificationType>(
    mSerializer = DiverCertificationType.serializer(),
    mDefaultValue = DiverCertificationType.Other
)
