package consent

/**
 * All three values are non-null and must be set when constructing the update body.
 */
data class ConsentUpdateBody(
    @field:jd.b("consentTypeId") private var consentTypeId:String,
    @field:jd.b("consentLocale") private var consentLocale:String,
    @field:jd.b("consentVersion") private var consentVersion:String
)
