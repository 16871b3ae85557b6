package serialization

import com.bumptech.glide.d
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding drops null elements, so [a, null, b] becomes [a, b]. Encoding writes the list
 * unchanged. A decoded result that is not Iterable fails the cast.
 */
abstract class NullFilteringListSerializer(elementSerializer: KSerializer<Any?>?) : KSerializer<List<Any>> {
    private val mSerializer = d.c(elementSerializer)
    override val descriptor: SerialDescriptor = mSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<Any> {
        val list = mSerializer.deserialize(decoder) as Iterable<Any?>
        val resultList = mutableListOf<Any>()
        list.forEach { value ->
            value?.let { resultList.add(it) }
        }

        return resultList
    }

    override fun serialize(encoder: Encoder, value: List<Any>) {
        mSerializer.serialize(encoder, value)
    }
}
