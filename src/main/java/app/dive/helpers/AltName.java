/*
 * Immutable value holding a GraphQL object's __typename and an optional altName, along with the
 * field table that describes both in the response. Equality, hashing and the string form cover
 * both values, and the hash and string are computed once and then cached on the instance.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;

public final class AltName
{
    /**
     * __typename is declared non-optional and altName optional, which matches the constructor: it
     * rejects only a null typename.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("altName", "altName", null, true, Collections.emptyList())
    };
    public final String typename;
    public final String altName;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    /**
     * hashCode sets this flag only after it writes cachedHash, so a thread that reads true through
     * this volatile flag also sees the stored hash.
     */
    public transient volatile boolean hashCalculated;

    public AltName(String typename, String altName) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.altName = altName;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AltName) {
            AltName that = (AltName) obj;
            return typename.equals(that.typename)
                    && (altName == null ? that.altName == null : altName.equals(that.altName));
        }
        return false;
    }

    public final int hashCode() {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            hash ^= typename.hashCode();
            hash *= 1000003;
            // A null altName adds 0, so for AltName("T", null) the hash is (1000003 XOR hash of
            // "T") times 1000003, with int overflow wrapping around.
            hash ^= (altName == null) ? 0 : altName.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString() {
        if (cachedString == null) {
            // The builder holds the text up to ", altName=", and Utils2.appendTwoStrings receives
            // altName and the closing brace. The result is kept in cachedString.
            cachedString = Utils2.appendTwoStrings(new StringBuilder("AltName{__typename=").append(typename).append(", altName="), altName, "}");
        }
        return cachedString;
    }
}
