/*
 * Holds a shared fallback type info plus per-instance lookup state: an ArrayMap cache and an
 * atomic reference for a pending result.
 */
package type.cache;

import typeinfo.TypeDescriptor;
import typeinfo.TypeInfo;

import androidx.collection.ArrayMap;

import app.converter.BufferConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    // Shared entry whose types are all Object, wrapping a single descriptor with no decoders.
    public static final TypeInfo defaultTypeInfo =
        new TypeInfo(Object.class, Object.class, Object.class,
            Collections.singletonList(
                new TypeDescriptor(Object.class, Object.class, Object.class, Collections.emptyList(),
                    new BufferConverter(0), null)), null);

    /**
     * ArrayMap is not synchronized, so concurrent use of cache needs outside locking.
     * pendingResult is the only field here with atomic updates.
     */
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference pendingResult = new AtomicReference();
}
