/*
 * Jackson XML mapping of a data-type entry: its Name text and its nested File element.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class DataType(
    @JacksonXmlProperty(localName = "Name")
    val name: String,
    @JacksonXmlProperty(localName = "File")
    val file: File
)
