/*
 * Returns a kotlinx serializer taken from a Lazy holder, which is initialised on first access and
 * then reused.
 */
package serializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderF {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) LazySerializerHolder.serializerLazy).getValue();
    }
}
