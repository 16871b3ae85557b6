/*
 * Holds one image-typed node of a GraphQL response as an immutable value made of the type name and
 * a GraphImageFragments3 holder. marshaller hands the instance to a new DeviceSyncHandler for
 * writing. equals, hashCode and toString read only the two final fields, so the hash and text
 * cached on first use never go stale.
 */
package app.dive.helpers;

import java.util.Collections;

import annotations.CommonUtils;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import app.devicesync.DeviceSyncHandler;

/**
 * Image branch of GraphNode: a required type name plus the GraphImage fragment holder.
 */
public final class AsImage implements GraphNode {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final GraphImageFragments3 fragments;
    public final String typename;
    /**
     * Transient keeps the cached string and hash out of Java serialization. Volatile makes a value
     * written by one thread visible to the others, and a race between threads only recomputes the
     * same result.
     */
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public AsImage(String typename, GraphImageFragments3 fragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.fragments = fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new DeviceSyncHandler(this, 25);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof AsImage)) {
            return false;
        }
        AsImage otherVal = (AsImage) o;
        // Equal only when both the type names and the fragment holders are equal. The fragments
        // comparison runs only after the type names match.
        if (!this.typename.equals(otherVal.typename) || !this.fragments.equals(otherVal.fragments)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            // The flag is written after the hash is stored, so a thread that reads the flag as
            // true also sees the finished value.
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "AsImage{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }
        return this.cachedToString;
    }
}
