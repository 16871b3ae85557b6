/*
 * Holds a player profile summary: a required type name plus an optional name, large-image string
 * and numeric id. Equality compares all four values, using null-aware checks for the optional
 * three. The hash and text form are computed once and kept on the instance.
 */
package app.dive.helpers;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class PlayerProfile {



    public final static ResponseField[] FIELDS;
    static {
        // Only the type name is non-optional; playerProfileId is read through the LONG custom
        // scalar.
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("profileName", "profileName", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("profileImgLarge", "profileImgLarge", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList())};
    }




    public final          String typename;

    public final String profileName;

    public final String profileImgLarge;

    public final Long   playerProfileId;



    /**
     * Argument order differs from field order: the id comes first and the type name second, so
     * callers must not pass values in FIELDS order.
     */
    public PlayerProfile(Long playerProfileId, String typename, String profileName, String profileImgLarge) {
        // Only the type name is required; the other three may be null.
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.profileName = profileName;
        this.profileImgLarge = profileImgLarge;
        this.playerProfileId = playerProfileId;
    }



    @Override
    public final boolean equals(Object obj) {
        String profileName;
        String profileImgLarge;
        Long playerProfileId;
        if (obj == this) {
            return true;
        }
        if (obj instanceof PlayerProfile) {
            PlayerProfile other = (PlayerProfile) obj;
            if (this.typename.equals(other.typename) && ((profileName = this.profileName) == null ? other.profileName == null : profileName.equals(other.profileName)) && ((profileImgLarge = this.profileImgLarge) == null ? other.profileImgLarge == null : profileImgLarge.equals(other.profileImgLarge)) && ((playerProfileId = this.playerProfileId) == null ? other.playerProfileId == null : playerProfileId.equals(other.playerProfileId))) {
                return true;
            }
        }
        return false;
    }



    public volatile transient int      cachedHashCode;
    public volatile transient boolean  hashCodeComputed;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            // Nulls hash as 0, so a profile with all three optional fields null hashes to
            // (typename.hashCode() ^ 1000003) multiplied by 1000003 three times in wrapping int
            // arithmetic.
            int hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.profileName == null ? 0 : this.profileName.hashCode());
            // The profile name is folded in before the image and then the id, so swapping two of
            // these values changes the hash.
            this.cachedHashCode = (((hashCode * 1000003) ^ (this.profileImgLarge == null ? 0 : this.profileImgLarge.hashCode())) * 1000003) ^ (this.playerProfileId == null ? 0 : this.playerProfileId.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "PlayerProfile{__typename=" + this.typename + ", profileName=" + this.profileName + ", profileImgLarge=" + this.profileImgLarge + ", playerProfileId=" + this.playerProfileId + "}";
        }
        return this.cachedToString;
    }
}
