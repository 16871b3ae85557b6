/*
 * Pairs a required __typename with a MediaFragments holder and gives the pair value semantics.
 * Equality, hashing and the text form all delegate to those two fields. The hash and the string
 * are each computed once and cached in volatile fields.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Content2 {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final String typename;

    public final MediaFragments fragments;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    /**
     * Only typename is null-checked here; mediaFragments is stored as given.
     */
    public Content2(String typename, MediaFragments mediaFragments) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.fragments = mediaFragments;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof Content2)) {
            return false;
        }
        Content2 other = (Content2) object;
        if (!this.typename.equals(other.typename) || !this.fragments.equals(other.fragments)) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            int typenameHash = this.typename.hashCode();
            MediaFragments mediaFragments = this.fragments;
            // Combines the fields as (typenameHash ^ 1000003) * 1000003 ^ fragmentsHash, the same
            // scheme the sibling value classes use. The result therefore rests on the
            // MediaFragments object's own cached hash.
            this.cachedHashCode = (typenameHash ^ 1000003) * 1000003 ^ mediaFragments.hashCode();
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder sb = new StringBuilder();
            String label = "Content{__typename=";
            sb.append(label);
            sb.append(this.typename);
            sb.append(", fragments=");
            // Appending the fragments object calls its toString, which caches its own text.
            sb.append(this.fragments);
            sb.append("}");
            this.cachedToString = sb.toString();
        }
        return this.cachedToString;
    }
}
