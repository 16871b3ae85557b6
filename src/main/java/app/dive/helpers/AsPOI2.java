/*
 * Holds the single __typename value of a GraphQL response object and gives it value semantics.
 * Equality and hashing depend only on that string, and both the hash and the text form are
 * computed on first use and cached in volatile fields. FIELDS describes the one required string
 * field, and marshaller hands the object to a new DecodeRequestDecoder on each call.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;

public final class AsPOI2 implements Fragment2 {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final String typename;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    /**
     * Rejects a null typename through Apollo's checkNotNull, so equals, hashCode and toString can
     * dereference it without checks.
     */
    public AsPOI2(String str) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        DecodeRequestDecoder decodeRequestDecoder = new DecodeRequestDecoder(this, 20);
        return decodeRequestDecoder;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof AsPOI2)) {
            return false;
        }
        AsPOI2 other = (AsPOI2) object;
        if (!this.typename.equals(other.typename)) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            // For a typename of "A" (hash 65) this gives 65 ^ 1000003 = 999938. The hash is stored
            // before the flag is set, so a thread that sees the flag as true also sees the stored
            // hash. Two threads racing here compute the same value from the final field.
            this.cachedHashCode = this.typename.hashCode() ^ 1000003;
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder("AsPOI{__typename=");
            String str = this.typename;
            str = Utils2.appendTwoStrings(stringBuilder, str, "}");
            this.cachedToString = str;
        }
        return this.cachedToString;
    }
}
