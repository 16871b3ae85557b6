/*
 * A SerializerType that ignores the type-argument serializers and always resolves to its single
 * stored serializer; instances are equal exactly when their serializers are equal.
 */
package app.serialization2

import kotlinx.serialization.KSerializer as Codec

class FixedSerializerType(val serializer: Codec<*>) : SerializerType() {

    override fun resolveSerializer(typeArgumentsSerializers: List<Codec<*>?>): Codec<*> {
        return serializer
    }

    override fun equals(other: Any?): Boolean {
        return other is FixedSerializerType
              && other.serializer == serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }

}
