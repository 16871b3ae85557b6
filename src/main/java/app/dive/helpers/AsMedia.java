/*
 * Represents a media node that is known only by its type name. marshaller passes it to a
 * DeviceSyncHandler. The hash and the text are both built from typename once and then cached in
 * transient volatile fields.
 */
package app.dive.helpers;

import java.util.Collections;

import annotations.CommonUtils;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import app.devicesync.DeviceSyncHandler;
import app.onboarding3.Utils2;

/**
 * GraphNode branch carrying only the type name. Two instances are equal when their type names
 * are equal.
 */
public final class AsMedia implements GraphNode {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String typename;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public AsMedia(String typename) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new DeviceSyncHandler(this, 26);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AsMedia) {
            return this.typename.equals(((AsMedia) o).typename);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // The hash is consistent with equals because both read only typename. For example,
            // typename "A" has hashCode 65, and 1000003 ^ 65 = 999938.
            this.cachedHashCode = 1000003 ^ this.typename.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // The string is built on the first call only, and later calls return the cached
            // instance.
            this.cachedToString = Utils2.appendTwoStrings(new StringBuilder("AsMedia{__typename="), this.typename, "}");
        }
        return this.cachedToString;
    }
}
