/*
 * Binds one update-file XML entry: a part number, a nested Version element, a path and a file
 * name, each required.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class UpdateFile(
    @JacksonXmlProperty(localName = "PartNumber")
    val partNumber: String,
    @JacksonXmlProperty(localName = "Version")
    val version: Version,
    @JacksonXmlProperty(localName = "Path")
    val path: String,
    @JacksonXmlProperty(localName = "FileName")
    val fileName: String
)
