package consent

/**
 * All four values are non-null, so each must be supplied when building the body.
 */
data class ConsentRevokeDeleteBody(
    @field:jd.b("consentTypeId") private var consentTypeId:String,
    @field:jd.b("consentLocale") private var consentLocale:String,
    @field:jd.b("consentVersion") private var consentVersion:String,
    @field:jd.b("clientIndicator") private var clientIndicator:Boolean
)
