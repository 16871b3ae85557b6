/*
 * Pairs a required __typename with a Fragments2 holder. equals, hashCode and toString combine the
 * two, and the hash and the text are cached after first use.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;

import java.util.Collections;

public final class Medium {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String typename;
    public final Fragments2 fragments;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public Medium(String typename, Fragments2 fragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Medium) {
            Medium other = (Medium) o;
            String typename = other.typename;
            if (this.typename.equals(typename)) {
                Fragments2 fragments = other.fragments;
                // Fragments2 equality compares its graphMedia. Two media therefore match when
                // their typenames match and their wrapped fragments are equal.
                return this.fragments.equals(fragments);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeComputed) {
            // typename is mixed in first and multiplied, so the fragment hash only enters through
            // the final XOR. For typename "a", the value before that XOR is -754380058.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            // Fragments2 caches its own hash, so this call reuses the stored value if that holder
            // was hashed before.
            int fragmentsHash = this.fragments.hashCode();
            this.cachedHashCode = hash ^ fragmentsHash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            // The nested text comes from the Fragments2 toString, which is also cached.
            this.cachedToString = "Medium{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }

        return this.cachedToString;
    }

}
