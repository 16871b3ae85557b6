/*
 * Immutable GraphQL result node for a point-of-interest search entry that carries only its
 * __typename. It supplies a marshaller for writing itself out and caches its hash and string form
 * after the first call.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;

public final class AsPOI implements PoiSearchResult
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };
    public final String typename;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public AsPOI(String typename) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // Each call builds a new FieldCodec bound to this instance.
        return new FieldCodec(this, 14);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AsPOI) {
            AsPOI that = (AsPOI) obj;
            return this.typename.equals(that.typename);
        }
        return false;
    }

    public final int hashCode() {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            // With a single field, the hash is 1000003 XOR the typename's hash. For typename "A"
            // (hash 65) that gives 999938.
            hash ^= typename.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString() {
        if (cachedString == null) {
            cachedString = Utils2.appendTwoStrings(new StringBuilder("AsPOI{__typename="), typename, "}");
        }
        return cachedString;
    }
}
