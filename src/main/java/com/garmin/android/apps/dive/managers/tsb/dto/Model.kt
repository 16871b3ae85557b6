/*
 * Jackson XML binding of the PartNumber, SoftwareVersion and Description child elements into three
 * non-null strings.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class Model(
    @JacksonXmlProperty(localName = "PartNumber")
    val partNumber: String,
    @JacksonXmlProperty(localName = "SoftwareVersion")
    val softwareVersion: String,
    @JacksonXmlProperty(localName = "Description")
    val description: String,
)
