/*
 * Holds a privacy setting from a GraphQL response: a required typename and an optional typeKey
 * string. equals and hashCode look at exactly these two fields; a null typeKey equals only another
 * null and hashes as 0. The string form and the hash are built on first use and cached in
 * transient volatile fields.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;

public final class ConnectPrivacy2 {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("typeKey", "typeKey", null, true, Collections.emptyList())};
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String toString;
    public final String typeKey;
    public final String typename;

    public ConnectPrivacy2(String typename, String typeKey) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.typeKey = typeKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectPrivacy2)) {
            return false;
        }
        ConnectPrivacy2 connectPrivacy2 = (ConnectPrivacy2) obj;
        if (!this.typename.equals(connectPrivacy2.typename)) {
            return false;
        }
        String typeKey = this.typeKey;
        String otherTypeKey = connectPrivacy2.typeKey;
        // Two nulls match. One null against a non-null value returns false without calling equals
        // on null.
        if (typeKey == null) {
            if (otherTypeKey != null) {
                return false;
            }
        } else if (!typeKey.equals(otherTypeKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            String typeKey = this.typeKey;
            // Example: typename hash h and a null typeKey give (h ^ 1000003) * 1000003, since XOR
            // with 0 leaves the value unchanged.
            this.cachedHashCode = hashCode1 ^ (typeKey == null ? 0 : typeKey.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            StringBuilder sb = new StringBuilder();
            // The text begins with "ConnectPrivacy{", not the class name, so anything matching on
            // the string sees that prefix.
            sb.append("ConnectPrivacy{__typename=");
            sb.append(this.typename);
            sb.append(", typeKey=");
            this.toString = Utils2.appendTwoStrings(sb, this.typeKey, "}");
        }
        return this.toString;
    }
}
