/*
 * Builds a Jackson XmlMapper on each call and reads the string into GarminDeviceXml, ignoring
 * elements with no matching property rather than failing.
 */
package garmin.xml

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml

object GarminDeviceXmlParser {
  @JvmStatic
  fun parse(xml: String): GarminDeviceXml = XmlMapper()
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    .readValue(xml, GarminDeviceXml::class.java)
}
