/*
 * Jackson XML mapping of a File element: its Specification and Location children plus the
 * TransferDirection text, held as a plain String.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class File(
    @JacksonXmlProperty(localName = "Specification")
    val specification: Specification,
    @JacksonXmlProperty(localName = "Location")
    val location: Location,
    @JacksonXmlProperty(localName = "TransferDirection")
    val transferDirection: String
)
