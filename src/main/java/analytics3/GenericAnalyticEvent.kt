/*
 * Gson-mapped analytics event with a type, an optional zipped payload string and a timestamp.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class GenericAnalyticEvent(
    @SerializedName("EventType")
    val eventType: String,
    @SerializedName("ZippedPayload")
    val payload: String?,
    @SerializedName("TimeStamp")
    val timestamp: Long
)
