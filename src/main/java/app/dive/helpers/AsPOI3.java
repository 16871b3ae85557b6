/*
 * Represents the POI branch of the SiteOrPoi union with nothing but its __typename, so equality,
 * hashing and text all reduce to that single string. marshaller hands back a writer object built
 * around this instance.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

import java.util.Collections;

public final class AsPOI3 implements SiteOrPoi {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String typename;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public AsPOI3(String typename) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
        // A new CallbackHandler holding this instance and the argument 9 is created on each call,
        // so no writer is shared between calls.
        return new CallbackHandler(this, 9);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AsPOI3) {
            AsPOI3 other = (AsPOI3) o;
            return this.typename.equals(other.typename);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeComputed) {
            // Worked example: a typename of "a" has hashCode 97, and 97 ^ 1000003 gives 999970.
            // That value is cached and returned from then on, with no multiply because there is no
            // second field.
            int hash = this.typename.hashCode() ^ 1000003;
            this.cachedHashCode = hash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = Utils2.appendTwoStrings(new StringBuilder("AsPOI{__typename="), this.typename, "}");
        }

        return this.cachedToString;
    }

}
