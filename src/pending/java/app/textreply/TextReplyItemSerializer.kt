/*
 * Converts TextReplyItem to and from kotlinx.serialization formats as three elements:
 * originalTitle, editedTitle and uuid. deserialize reads the elements into locals, records in a
 * bitmask which ones were seen, and hands both the mask and the values to TextReplyItem's
 * constructor. serialize leaves all element writing to TextReplyItem's write$Self.
 */
package app.textreply

import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object TextReplyItemSerializer : GeneratedSerializer<TextReplyItem> {
  /**
   * originalTitle is marked required, while editedTitle and uuid may be absent from the input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garmin.android.apps.dive.devices.textResponses.TextReplyItem", this, 3)
      .apply {
        addElement("originalTitle", isOptional = false)
        addElement("editedTitle", isOptional = true)
        addElement("uuid", isOptional = true)
      }

  /**
   * Serializers are listed in element-index order, 0 to 2; only editedTitle accepts null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer().nullable,
    String.serializer(),
  )

  override fun deserialize(decoder: Decoder): TextReplyItem {
    val descriptor: SerialDescriptor = descriptor
    var bitMask0: Int = 0
    var originalTitle: String? = null
    var editedTitle: String? = null
    var uuid: String? = null
    val composite = decoder.beginStructure(descriptor)
    // In sequential mode all three elements arrive in index order, so the mask is 1 | 2 | 4 = 7.
    if (composite.decodeSequentially()) {
      originalTitle = composite.decodeStringElement(descriptor, 0)
      editedTitle = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
          null)
      uuid = composite.decodeStringElement(descriptor, 2)
      bitMask0 = 7
    } else {
      var readingElements: Boolean = true
      while (readingElements) {
        // An index of -1 ends the structure, and any index above 2 throws UnknownFieldException.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> readingElements = false
          0 -> {
            originalTitle = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            // The value read so far is passed as the previous value.
            editedTitle = composite.decodeNullableSerializableElement(descriptor, 1,
                String.serializer(), editedTitle)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            uuid = composite.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // The mask tells the constructor which fields were read. For example, reading only
    // originalTitle and uuid gives 1 | 4 = 5, which marks editedTitle as absent.
    return TextReplyItem(bitMask0, originalTitle, editedTitle, uuid, null)
  }

  override fun serialize(encoder: Encoder, `value`: TextReplyItem) {
    val descriptor: SerialDescriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    TextReplyItem.`write$Self`(`value`, output, descriptor)
    output.endStructure(descriptor)
  }
}
