/*
 * toXmlString builds a new XmlMapper with the Kotlin module on each call and writes this object.
 * It then inserts the namespace attributes by plain text replacement and prepends the XML
 * declaration. The insertion relies on the mapper writing the root as exactly "<Device>" with no
 * attributes. If the tag differs, the string is returned without namespaces.
 */
package com.garmin.android.apps.dive.managers.tsb.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * This is the DTO class for the device XML document.
 */
@Keep
@JacksonXmlRootElement(localName = "Device")
data class GarminDeviceXml(
    @JacksonXmlProperty(localName = "Model")
    val model: Model,
    @JacksonXmlProperty(localName = "Id")
    val id: Long,
    @JacksonXmlElementWrapper(localName = "MassStorageMode")
    @JacksonXmlProperty(localName = "MassStorageMode")
    val massStorageMode: MassStorageMode
) {
    companion object

    fun toXmlString(): String {
        val mapper = XmlMapper().apply {
            registerKotlinModule()
            // NON_NULL leaves out properties whose value is null instead of writing them as empty
            // elements.
            setSerializationInclusion(JsonInclude.Include.NON_NULL)
        }

        val xmlString = mapper.writeValueAsString(this)
        //workaround for including namespaces
        val modifiedXmlString = xmlString.replace("<Device>", "<Device xmlns=\"http://www.vendor.example/xmlschemas/Device/v2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.vendor.example/xmlschemas/Device/v2 http://www.vendor.example/xmlschemas/Devicev2.xsd\">")
        // Jackson's XmlMapper writes no XML declaration by default, so the UTF-8 declaration is
        // added here by hand.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + modifiedXmlString
    }
}
