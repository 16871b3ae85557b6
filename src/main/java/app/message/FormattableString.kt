/*
 * Gson-serialized text with an optional handle and format arguments, each mapped to the JSON key
 * of the same name.
 */
package app.message

import com.google.gson.annotations.SerializedName

data class FormattableString(
    @SerializedName("handle")
    private val handle: String? = null,
    @SerializedName("text")
    private val text: String?,
    @SerializedName("formatArgs")
    private val formatArgs: List<String>? = null,
)
