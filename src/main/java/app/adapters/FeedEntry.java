/*
 * Holds one entry of the feed list: its __typename and the fragments read for it. Value equality
 * and a hash built from both parts are computed on demand, and the hash and the string form are
 * cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public final class FeedEntry {
    /**
     * Both entries describe the same required __typename string field.
     */
    public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };
    public final String typename;
    public final FeedItemFragments fragments;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public FeedEntry(String typename, FeedItemFragments fragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        // fragments is not checked for null, yet equals and hashCode call into it, so callers need
        // to pass a non-null value.
        this.fragments = fragments;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof FeedEntry) {
                FeedEntry that = (FeedEntry) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }
    }

    /**
     * Mixes the two parts in order: start at 1, multiply by 1000003, xor the typename hash,
     * multiply again, xor the fragments hash, with int overflow wrapping. For typename "A" (hash
     * 65) the first round gives 1000003 ^ 65 = 999938.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.fragments.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "Feed{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }

        return this.stringCache;
    }
}
