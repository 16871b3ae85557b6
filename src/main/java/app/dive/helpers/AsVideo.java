/*
 * Immutable GraphQL node for a video entry that pairs its __typename with a wrapper around the
 * video fragment's data. Because it implements GraphNode, the media mapper can return it. It also
 * supplies a marshaller for writing, and it caches its hash and string form after first use.
 */
package app.dive.helpers;

import app.background.ResponseDispatcher;

import java.util.Collections;

public final class AsVideo implements GraphNode
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
    };
    public final String typename;
    public final GraphVideoFragments fragments;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public AsVideo(String typename, GraphVideoFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.fragments = fragments;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // A new ResponseDispatcher bound to this instance is created on every call.
        return new ResponseDispatcher(this, 27);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AsVideo) {
            AsVideo that = (AsVideo) obj;
            return typename.equals(that.typename)
                    && fragments.equals(that.fragments);
        }
        return false;
    }

    public final int hashCode() {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            hash ^= typename.hashCode();
            hash *= 1000003;
            // The hash is (1000003 XOR typename hash) times 1000003, XOR the fragments hash. The
            // fragments hash in turn folds in the wrapped GraphVideo's hash.
            hash ^= fragments.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString() {
        if (cachedString == null) {
            cachedString = "AsVideo{"
                    + "__typename=" + typename + ", "
                    + "fragments=" + fragments
                    + "}";
        }
        return cachedString;
    }
}
