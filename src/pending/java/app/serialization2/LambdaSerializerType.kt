/*
 * A SerializerType whose resolveSerializer calls the factory afresh with the given type-argument
 * serializers on every resolution.
 */
package app.serialization2

import kotlinx.serialization.KSerializer as Codec

class LambdaSerializerType(
    val factory: (typeArgumentSerializers: List<Codec<*>?>) -> Codec<*>
) : SerializerType() {

    override fun resolveSerializer(typeArgumentsSerializers: List<Codec<*>?>): Codec<*> {
        return factory(typeArgumentsSerializers)
    }

}
