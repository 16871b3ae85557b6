/*
 * Pairs a required type name with a Fragments holder as an immutable value, compared and hashed on
 * both fields. The hash and text form are computed once and then served from transient volatile
 * caches.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Content3 {

    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final Fragments fragments;
    public final String typename;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean hashCodeComputed;

    public Content3(String typename, Fragments fragments) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        // Only typename is null-checked here. equals and hashCode call fragments directly, without
        // the null guard used for optional fields elsewhere, so both need a non-null fragments.
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof Content3)) {
            return false;
        }
        return this.typename.equals(((Content3)obj).typename) ? this.fragments.equals(((Content3)obj).fragments) : false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // With type name hash t and fragments hash f, the result is ((t ^ 1000003) * 1000003)
            // ^ f, wrapping on int overflow.
            this.$hashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }

        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if(this.$toString == null) {
            this.$toString = "Content{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }

        return this.$toString;
    }
}
