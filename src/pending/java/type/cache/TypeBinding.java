/*
 * Immutable record binding a type and its raw class to the type adapter factory stored as
 * serializer.
 */
package type.cache;

import adapter.TypeAdapterFactory;

public final class TypeBinding {

    public final TypeAdapterFactory serializer;
    public final Class type;
    public final Class rawType;

    public TypeBinding(Class type, Class rawType, TypeAdapterFactory serializer) {
        this.type = type;
        this.rawType = rawType;
        this.serializer = serializer;
    }
}
