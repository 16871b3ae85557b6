/*
 * Converts VideoSourceConfig to and from any kotlinx.serialization format as a structure of name,
 * isEnabled and validUrls at indices 0 to 2. deserialize reads the fields in fixed order when the
 * decoder allows sequential decoding. Otherwise it asks for indices until DECODE_DONE and records
 * each field seen as one bit of a mask. serialize writes all three elements in index order.
 */
package app.video

import com.garmin.android.apps.dive.video.VideoSourceConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object VideoSourceConfigSerializer : GeneratedSerializer<VideoSourceConfig> {
	/**
	 * One list-of-strings serializer is shared by childSerializers and both directions.
	 */
	private val validUrlsSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

	public override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.garmin.android.apps.dive.video.VideoSourceConfig", this, 3).apply {
			addElement("name", false)
			addElement("isEnabled", false)
			addElement("validUrls", false)
		}

	public override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			String.serializer(),
			Boolean.serializer(),
			validUrlsSerializer
		)
	}

	public override fun deserialize(decoder: Decoder): VideoSourceConfig {
		val descriptor = this.descriptor
		val composite = decoder.beginStructure(descriptor)
		var name: String? = null
		var isEnabled = false
		var validUrls: List<String>? = null
		var seen: Int
		if (composite.decodeSequentially()) {
			name = composite.decodeStringElement(descriptor, 0)
			isEnabled = composite.decodeBooleanElement(descriptor, 1)
			validUrls = composite.decodeSerializableElement(descriptor, 2, validUrlsSerializer, null)
			// Sequential decoding reads every element, so all three bits are set at once.
			seen = 7
		} else {
			seen = 0
			var decoding = true
			while (decoding) {
				val index = composite.decodeElementIndex(descriptor)
				if (index == CompositeDecoder.DECODE_DONE) {
					decoding = false
				} else if (index == 0) {
					name = composite.decodeStringElement(descriptor, 0)
					seen = seen or 1
				} else if (index == 1) {
					isEnabled = composite.decodeBooleanElement(descriptor, 1)
					seen = seen or 2
				} else if (index == 2) {
					// The earlier list is passed as the previous value in case validUrls appears
					// twice.
					validUrls = composite.decodeSerializableElement(descriptor, 2, validUrlsSerializer, validUrls)
					seen = seen or 4
				} else {
					// An index outside 0 to 2 ends decoding with UnknownFieldException.
					throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(descriptor)
		// All three fields are required
		if ((seen and 7) != 7) {
			// Example: input with name and validUrls but no isEnabled gives seen = 1 or 4 = 5, and
			// 5 and 7 is 5, not 7. Decoding fails here, and the default false for isEnabled is
			// never used.
			throwMissingFieldException(seen, 7, descriptor)
		}
		// Both non-null assertions hold because the mask check has passed.
		return VideoSourceConfig(name!!, isEnabled, validUrls!!)
	}

	public override fun serialize(encoder: Encoder, value: VideoSourceConfig) {
		val descriptor = this.descriptor
		val composite = encoder.beginStructure(descriptor)
		composite.encodeStringElement(descriptor, 0, value.name)
		composite.encodeBooleanElement(descriptor, 1, value.isEnabled)
		composite.encodeSerializableElement(descriptor, 2, validUrlsSerializer, value.validUrls)
		composite.endStructure(descriptor)
	}
}
