/*
 * A kotlinx.serialization list serializer that takes its wire format and descriptor from
 * ListSerializer over nullable elements, then copies only the non-null values, in their original
 * order, into a new list.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding drops null elements, so [a, null, b] becomes [a, b]. Encoding writes the list
 * unchanged.
 */
abstract class NullFilteringListSerializer<T>(elementSerializer: KSerializer<T?>) : KSerializer<List<T>> {
    private val mSerializer = ListSerializer(elementSerializer)
    /**
     * Reusing the delegate's descriptor makes this type look like a plain list to any format.
     */
    override val descriptor: SerialDescriptor = mSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        val list = mSerializer.deserialize(decoder)
        val resultList = mutableListOf<T>()
        list.forEach { value ->
            value?.let { resultList.add(it) }
        }

        return resultList
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        mSerializer.serialize(encoder, value)
    }
}
