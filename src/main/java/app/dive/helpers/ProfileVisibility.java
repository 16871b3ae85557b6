/*
 * Holds a profile's visibility settings from a GraphQL response: a required typename, two optional
 * Boolean flags and an optional VisibilityType. equals checks typename, showDiveNumber,
 * showBottomTime and visibility in that order, returning false at the first mismatch. hashCode
 * mixes the fields in that same order. Both the hash and the string form are built on first call
 * and cached in transient volatile fields.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.VisibilityType;

import java.util.Collections;

public final class ProfileVisibility {
    /**
     * visibility is declared as a string response field, while the constructor already receives a
     * VisibilityType. Any mapping from the string therefore happens before construction.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("showDiveNumber", "showDiveNumber", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("showBottomTime", "showBottomTime", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("visibility", "visibility", null, true, Collections.emptyList())};
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final Boolean showBottomTime;
    public final Boolean showDiveNumber;
    public transient volatile String toString;
    public final String typename;
    public final VisibilityType visibility;

    /**
     * The two Boolean arguments are order-sensitive: the first becomes showDiveNumber and the
     * second showBottomTime, the reverse of the field declaration order above.
     */
    public ProfileVisibility(String str, Boolean bool, Boolean bool2, VisibilityType visibilityType) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        this.showDiveNumber = bool;
        this.showBottomTime = bool2;
        this.visibility = visibilityType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileVisibility)) {
            return false;
        }
        ProfileVisibility profileVisibility = (ProfileVisibility) obj;
        if (!this.typename.equals(profileVisibility.typename)) {
            return false;
        }
        Boolean bool = this.showDiveNumber;
        // Boolean.equals compares values, and null matches only null.
        if (bool == null ? profileVisibility.showDiveNumber == null : bool.equals(profileVisibility.showDiveNumber)) {
            Boolean bool2 = this.showBottomTime;
            if (bool2 == null ? profileVisibility.showBottomTime == null : bool2.equals(profileVisibility.showBottomTime)) {
                VisibilityType visibilityType = this.visibility;
                VisibilityType visibilityType2 = profileVisibility.visibility;
                if (visibilityType == null) {
                    if (visibilityType2 == null) {
                        return true;
                    }
                } else if (visibilityType.equals(visibilityType2)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            Boolean bool = this.showDiveNumber;
            int i = 0;
            // Boolean.hashCode is 1231 for true and 1237 for false, and null adds 0, so null,
            // false and true each change the hash differently. Example: showDiveNumber true gives
            // (((h ^ 1000003) * 1000003) ^ 1231) * 1000003 before the next field.
            int hashCode2 = (hashCode1 ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
            Boolean bool2 = this.showBottomTime;
            int hashCode3 = (hashCode2 ^ (bool2 == null ? 0 : bool2.hashCode())) * 1000003;
            VisibilityType visibilityType = this.visibility;
            if (visibilityType != null) {
                i = visibilityType.hashCode();
            }
            this.cachedHashCode = hashCode3 ^ i;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "ProfileVisibility{__typename=" + this.typename + ", showDiveNumber=" + this.showDiveNumber + ", showBottomTime=" + this.showBottomTime + ", visibility=" + this.visibility + "}";
        }
        return this.toString;
    }
}
