package consent

/**
 * Every field is nullable, so absent values stay null. Only deleteStatus is readable from outside.
 */
data class ConsentUpdateResponse(
    @field:jd.b("consentTypeId") private var consentTypeId:String?,
    @field:jd.b("consentLocale") private var consentLocale:String?,
    @field:jd.b("consentSourceSystem") private var consentSourceSystem:String?,
    @field:jd.b("consentVersion") private var consentVersion:String?,
    @field:jd.b("consentState") private var consentState:String?,
    @field:jd.b("consentEnforcementState") private var consentEnforcementState:String?,
    @field:jd.b("garminGuid") private var garminGuid:String?,
    @field:jd.b("userProfilePk") private var userProfilePk:Int?,
    @field:jd.b("deleteStatus") val deleteStatus:String?,
    @field:jd.b("createDate") private var createDate:String?,
)
