/*
 * Converts a GeoCoordinate to and from a structure of two doubles named lat and lon, in the form
 * the kotlinx.serialization runtime expects from a GeneratedSerializer. The descriptor built in
 * init fixes the element order: index 0 is latitude and index 1 is longitude. childSerializers,
 * deserialize and serialize all rely on that order. Decoding records in a bit mask which fields
 * arrived and passes the mask to the GeoCoordinate constructor, while encoding always writes both
 * fields.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object GeoCoordinateSerializer : GeneratedSerializer<GeoCoordinate> {
	public override val descriptor: SerialDescriptor
	init {
		// The serial name is the nested PelsaLinLocation class name, not GeoCoordinate. It is part
		// of the descriptor, so changing it changes the described type.
		val name = "com.garmin.android.apps.dive.ui.more.developer.PelsaLinPOIImageCaptureActivity.PelsaLinLocation"
		descriptor = buildClassSerialDescriptor(name) {
			element<Double>("lat", isOptional = false)
			element<Double>("lon", isOptional = false)
		}
	}

	/**
	 * The serializers are listed in descriptor index order, one Double for each element.
	 */
	public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer())

	public override fun deserialize(decoder: Decoder): GeoCoordinate {
		// Bit mask of the elements that were read: 1 = lat, 2 = lon
		var seen = 0
		var lat: Double
		var lon: Double
		val descriptor = this.descriptor
		val input = decoder.beginStructure(descriptor)
		var done = false
		// In sequential mode the format delivers both elements in index order, so both bits are
		// set without checking indices.
		if (input.decodeSequentially()) {
			lat = input.decodeDoubleElement(descriptor, 0)
			lon = input.decodeDoubleElement(descriptor, 1)
			seen = seen or 3
		} else {
			// These defaults are only kept for a field that never arrives, and that field's bit
			// stays clear in the mask.
			lat = 0.0
			lon = 0.0
			while (!done) {
				val index = input.decodeElementIndex(descriptor)
				// An index of -1 is CompositeDecoder.DECODE_DONE, which ends the loop. If a field
				// appears twice, the later value wins and the mask is unchanged.
				if (index != -1) {
					seen = when (index) {
						0 -> {
							lat = input.decodeDoubleElement(descriptor, 0)
							seen or 1
						}
						1 -> {
							lon = input.decodeDoubleElement(descriptor, 1)
							seen or 2
						}
						else -> throw SerializationException("An unknown field for index $index")
					}
				} else {
					done = true
				}
			}
		}
		input.endStructure(descriptor)
		return GeoCoordinate(seen, lat, lon)
	}

	public override fun serialize(encoder: Encoder, value: GeoCoordinate) {
		val descriptor = this.descriptor
		val output = encoder.beginStructure(descriptor)
		// The same indices as in the descriptor are used here, so output always lists lat before
		// lon.
		output.encodeDoubleElement(descriptor, 0, value.latitude)
		output.encodeDoubleElement(descriptor, 1, value.longitude)
		output.endStructure(descriptor)
	}
}
