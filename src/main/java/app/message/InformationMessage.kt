/*
 * Gson-mapped title, message and neutralText, each a nullable FormattableString read from the JSON
 * key of the same name.
 */
package app.message

import com.google.gson.annotations.SerializedName

data class InformationMessage(
    @SerializedName("title")
    private val title: FormattableString?,
    @SerializedName("message")
    private val message: FormattableString?,
    @SerializedName("neutralText")
    private val neutralText: FormattableString?,
)
