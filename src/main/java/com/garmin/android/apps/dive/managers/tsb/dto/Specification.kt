/*
 * Binds the Identifier child element of an XML element to one string through Jackson.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class Specification(
    @JacksonXmlProperty(localName = "Identifier")
    val identifier: String
)
