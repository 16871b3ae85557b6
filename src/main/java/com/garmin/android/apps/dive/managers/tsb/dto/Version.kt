/*
 * Binds Major and Minor child elements as strings, which are never parsed into numbers here.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class Version(
    @JacksonXmlProperty(localName = "Major")
    val major: String,
    @JacksonXmlProperty(localName = "Minor")
    val minor: String
)
