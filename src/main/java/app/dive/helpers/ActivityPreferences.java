/*
 * Holds one response object: a required type name and an optional showMapFirst flag, as an
 * immutable value compared field by field. $responseFields lists the two fields in the order they
 * are read. hashCode and toString each compute their result once and keep it in transient volatile
 * fields.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ActivityPreferences {

    /**
     * Only __typename is declared non-optional, which matches the null check in the constructor;
     * an absent showMapFirst is held as null.
     */
    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("showMapFirst", "showMapFirst", null, true, Collections.emptyList())};
    public final String typename;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean hashCodeComputed;
    public final Boolean showMapFirst;

    public ActivityPreferences(String typename, Boolean showMapFirst) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.showMapFirst = showMapFirst;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ActivityPreferences)) {
            return false;
        }
        return this.typename.equals(((ActivityPreferences)obj).typename) ? (this.showMapFirst == null ? ((ActivityPreferences)obj).showMapFirst == null : this.showMapFirst.equals(((ActivityPreferences)obj).showMapFirst)) : false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // Boolean hashes are 1231 for true and 1237 for false, and a null flag adds 0. With
            // type name hash t, true gives ((t ^ 1000003) * 1000003) ^ 1231, wrapping on int
            // overflow.
            this.$hashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ (this.showMapFirst == null ? 0 : this.showMapFirst.hashCode());
            // The flag is set after the hash is stored, so a thread that reads true through the
            // volatile flag also sees the stored hash. Two threads racing here only compute the
            // same value twice.
            this.hashCodeComputed = true;
        }

        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if(this.$toString == null) {
            this.$toString = "ActivityPreferences{__typename=" + this.typename + ", showMapFirst=" + this.showMapFirst + "}";
        }

        return this.$toString;
    }
}
