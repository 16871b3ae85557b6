/*
 * Request body Gson writes as consentTypeId, consentLocale and consentVersion; the properties are
 * private.
 */
package consent

import com.google.gson.annotations.SerializedName

data class ConsentUpdateBody(
    @field:SerializedName("consentTypeId") private var consentTypeId:String,
    @field:SerializedName("consentLocale") private var consentLocale:String,
    @field:SerializedName("consentVersion") private var consentVersion:String
)
