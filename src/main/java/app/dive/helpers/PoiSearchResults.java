/*
 * Holds a __typename and an optional raw list of hits read from a GraphQL response. equals and
 * hashCode depend on both fields, with null-safe handling for hits. Each value is cached in a
 * volatile field on first computation. marshaller hands the instance to a DecodeRequestDecoder.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;
import java.util.List;

public final class PoiSearchResults implements com.apollographql.apollo.api.GraphqlFragment {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("hits", "hits", null, true, Collections.emptyList())
    };

    public final String typename;

    /**
     * May be null, matching the optional flag in FIELDS. The elements are untyped, so list
     * equality rests on each element's own equals.
     */
    public final List hits;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    public PoiSearchResults(String typename, List hits) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.hits = hits;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        DecodeRequestDecoder decodeRequestDecoder = new DecodeRequestDecoder(this, 18);
        return decodeRequestDecoder;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof PoiSearchResults)) {
            return false;
        }
        PoiSearchResults other = (PoiSearchResults) object;
        if (!this.typename.equals(other.typename)
                || !(this.hits == null ? other.hits == null : this.hits.equals(other.hits))) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            List list = this.hits;
            // A null hits list contributes 0 and an empty list contributes 1 under the List
            // hashCode contract, so the two also hash differently.
            this.cachedHashCode = hash ^ (list == null ? 0 : list.hashCode());
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder("PoiSearchResults{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", hits=");
            // The text is finished by Utils2.appendListThenString with the closing brace, hits and
            // the builder, and its result is what gets cached.
            this.cachedToString = Utils2.appendListThenString("}", this.hits, stringBuilder);
        }
        return this.cachedToString;
    }
}
