/*
 * Binds an XML element with repeated DataType and UpdateFile children into two lists through
 * Jackson XML. With useWrapping = false, each repeated child sits directly under this element.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class MassStorageMode(
    @JacksonXmlElementWrapper(localName = "DataType", useWrapping = false)
    @JacksonXmlProperty(localName = "DataType")
    val dataType: List<DataType>,
    @JacksonXmlElementWrapper(localName = "UpdateFile", useWrapping = false)
    @JacksonXmlProperty(localName = "UpdateFile")
    val updateFile: List<UpdateFile>
)
