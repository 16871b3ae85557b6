/*
 * Immutable pairing of a class with the type adapter registered for it.
 */
package type.cache;

import adapter.TypeAdapter;

public final class TypeAdapterEntry {

    public final TypeAdapter adapter;
    public final Class type;

    public TypeAdapterEntry(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

}
