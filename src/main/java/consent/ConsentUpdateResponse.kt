/*
 * Gson reads the consent response into these nullable fields, so any key absent from the JSON
 * leaves its field null. Only deleteStatus is public; the other values stay private and show up
 * only through the generated equals, hashCode and toString.
 */
package consent

import com.google.gson.annotations.SerializedName

data class ConsentUpdateResponse(
    @field:SerializedName("consentTypeId") private var consentTypeId:String?,
    @field:SerializedName("consentLocale") private var consentLocale:String?,
    @field:SerializedName("consentSourceSystem") private var consentSourceSystem:String?,
    @field:SerializedName("consentVersion") private var consentVersion:String?,
    @field:SerializedName("consentState") private var consentState:String?,
    @field:SerializedName("consentEnforcementState") private var consentEnforcementState:String?,
    @field:SerializedName("garminGuid") private var garminGuid:String?,
    @field:SerializedName("userProfilePk") private var userProfilePk:Int?,
    @field:SerializedName("deleteStatus") val deleteStatus:String?,
    @field:SerializedName("createDate") private var createDate:String?,
)
