/*
 * Holds one media entry of a response: its required type name and the MediaContentFragments read
 * from the same object. FIELDS pairs the type-name string with a fragment read under the same key,
 * matching the descriptor MediaContentMapper uses. Values are compared and hashed by value, and
 * the hash and text are cached after first use in transient volatile fields.
 */
package app.dive.helpers;

import java.util.Collections;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;

public final class MediaNode {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final MediaContentFragments fragments;
    public final String typename;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public MediaNode(String typename, MediaContentFragments fragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.fragments = fragments;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof MediaNode)) {
            return false;
        }
        MediaNode otherVal = (MediaNode) o;
        // Type names are compared first, and the fragments are compared only when the names match.
        // The constructor checks only typename, not fragments.
        if (!this.typename.equals(otherVal.typename) || !this.fragments.equals(otherVal.fragments)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // The hash is the typename hash XOR 1000003, multiplied by 1000003, then XORed with
            // the fragments hash. It reads the same two fields as equals, so equal nodes hash
            // alike.
            this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "Medias{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }
        return this.cachedToString;
    }
}
