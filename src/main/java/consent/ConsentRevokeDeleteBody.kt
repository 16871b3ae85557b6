/*
 * Request body that Gson writes as four JSON fields named by @SerializedName; the properties are
 * private, so only serialization reads them.
 */
package consent

import com.google.gson.annotations.SerializedName

data class ConsentRevokeDeleteBody(
    @field:SerializedName("consentTypeId") private var consentTypeId:String,
    @field:SerializedName("consentLocale") private var consentLocale:String,
    @field:SerializedName("consentVersion") private var consentVersion:String,
    @field:SerializedName("clientIndicator") private var clientIndicator:Boolean
)
