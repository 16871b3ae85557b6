/*
 * Holds a required __typename with optional entryLoc and exitLoc objects. equals compares the
 * three fields in FIELDS order, and hashCode and toString are built once and cached. The two
 * accessor methods return the stored location objects.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;

import java.util.Collections;

public final class Location3 {
    /**
     * Only __typename is non-optional. entryLoc and exitLoc may be null, which is why they are
     * compared and hashed with null tests.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("entryLoc", "entryLoc", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("exitLoc", "exitLoc", null, true, Collections.emptyList())};
    public final String typename;
    public final EntryLoc entryLoc;
    public final ExitLoc exitLoc;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public Location3(String typename, EntryLoc entryLoc, ExitLoc exitLoc) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.entryLoc = entryLoc;
        this.exitLoc = exitLoc;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Location3) {
            Location3 other = (Location3) o;
            String typename = other.typename;
            if (this.typename.equals(typename)) {
                EntryLoc entryLoc = other.entryLoc;
                // A null entryLoc equals only a null entryLoc. On a mismatch, control falls
                // through to the shared return false.
                if (this.entryLoc == null ? entryLoc == null : this.entryLoc.equals(entryLoc)) {
                    ExitLoc exitLoc = other.exitLoc;
                    return this.exitLoc == null ? exitLoc == null : this.exitLoc.equals(exitLoc);
                }
            }

            // Reached for an instance of this class when typename or entryLoc differs.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeComputed) {
            // Worked example with both locations null: typename "a" gives (97 ^ 1000003) * 1000003
            // = -754380058 after int wraparound. That value is XORed with 0 and multiplied by
            // 1000003 for entryLoc, then XORed with 0 for exitLoc, to give the cached value.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int entryLocHash = this.entryLoc == null ? 0 : this.entryLoc.hashCode();
            hash = (hash ^ entryLocHash) * 1000003;
            ExitLoc exitLoc = this.exitLoc;
            int exitLocHash;
            if (exitLoc == null) {
                exitLocHash = 0;
            } else {
                exitLocHash = exitLoc.hashCode();
            }

            this.cachedHashCode = hash ^ exitLocHash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            // String concatenation prints an absent location as "null".
            this.cachedToString = "Location{__typename=" + this.typename + ", entryLoc=" + this.entryLoc + ", exitLoc=" + this.exitLoc + "}";
        }

        return this.cachedToString;
    }

    // Read accessors, as the generated model classes offer them.
    public EntryLoc entryLoc() {
        return this.entryLoc;
    }

    /**
     * Returns the object held in the field, or null when there is no exit location.
     */
    public ExitLoc exitLoc() {
        return this.exitLoc;
    }
}
