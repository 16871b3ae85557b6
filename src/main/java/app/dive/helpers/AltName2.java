/*
 * Holds one immutable response object with a required __typename and an optional altName,
 * described for Apollo parsing by FIELDS. equals, hashCode and toString all read the same two
 * fields. The hash and the text are computed on first use and kept in transient volatile caches,
 * so later calls return the stored values.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;

import java.util.Collections;

public final class AltName2 {
    /**
     * Index 0 is __typename with optional set to false, and index 1 is altName with optional set
     * to true. The constructor's null check on typename and the null-tolerant altName comparisons
     * below follow this split.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("altName", "altName", null, true, Collections.emptyList())};
    public final String typename;
    public final String altName;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public AltName2(String typename, String altName) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.altName = altName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AltName2) {
            AltName2 other = (AltName2) o;
            String typename = other.typename;
            if (this.typename.equals(typename)) {
                String altName = other.altName;
                return this.altName == null ? altName == null : this.altName.equals(altName);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Two racing threads may both compute the hash, and both get the same value from the final
        // fields. The flag is written after the value, so a reader that sees true also sees the
        // finished hash.
        if (!this.hashCodeComputed) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int altNameHash = this.altName == null ? 0 : this.altName.hashCode();
            // Worked example: typename "a" has hashCode 97, so (97 ^ 1000003) * 1000003 wraps to
            // -754380058 as an int. A null altName XORs in 0, so that value is what gets cached.
            this.cachedHashCode = hash ^ altNameHash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("AltName{__typename=");
            builder = builder.append(this.typename).append(", altName=");
            this.cachedToString = Utils2.appendTwoStrings(builder, this.altName, "}");
        }

        return this.cachedToString;
    }

}
