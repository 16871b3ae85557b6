/*
 * Gson request body that wraps a batch of analytics events.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class GenericAnalyticEventRequest(
    @SerializedName("GenericAnalyticEvents")
    val events: List<GenericAnalyticEvent>,
)
