/*
 * Immutable pairing of a raw class with the type handler registered for it.
 */
package type.cache;

import adapter.TypeHandler;

public final class TypeHandlerEntry {

    public final TypeHandler handler;
    public final Class rawType;

    public TypeHandlerEntry(Class rawType, TypeHandler handler) {
        this.rawType = rawType;
        this.handler = handler;
    }

}
