/*
 * Jackson XML mapping of a file Location: Path and FileExtension are required, while BaseName
 * defaults to null when it is absent.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class Location(
    @JacksonXmlProperty(localName = "Path")
    val path: String,
    @JacksonXmlProperty(localName = "BaseName")
    val baseName: String? = null,
    @JacksonXmlProperty(localName = "FileExtension")
    val fileExtension: String
)
