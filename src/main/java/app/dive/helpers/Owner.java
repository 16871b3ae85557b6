/*
 * Immutable GraphQL object describing the owner of a media item: a required __typename plus an
 * optional profile name and profile id. FIELDS gives the three response fields in constructor
 * order, and playerProfileId is read through the LONG custom scalar. Equality compares all three
 * values, and the hash and string form are computed once and then cached.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class Owner
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileName", "profileName", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList())
    };
    public final String typename;
    public final String profileName;
    /**
     * Boxed so that a missing id stays null. Null differs from 0 in equals, but both contribute 0
     * to hashCode.
     */
    public final Long playerProfileId;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public Owner(String typename, String profileName, Long playerProfileId) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.profileName = profileName;
        this.playerProfileId = playerProfileId;
    }
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Owner) {
            Owner that = (Owner) obj;
            // typename is compared without a null check because the constructor rejects null. The
            // other two fields match when both sides are null or equal.
            return typename.equals(that.typename)
                    && (profileName == null ? that.profileName == null : profileName.equals(that.profileName))
                    && (playerProfileId == null ? that.playerProfileId == null : playerProfileId.equals(that.playerProfileId));
        }
        return false;
    }

    public final int hashCode() {
        if (!hashCalculated) {
            // Example: with profileName and playerProfileId both null, the hash is (1000003 XOR
            // typename hash) times 1000003 times 1000003, because each null adds 0 after its
            // multiply and int overflow wraps.
            int hash = 1;
            hash *= 1000003;
            hash ^= typename.hashCode();
            hash *= 1000003;
            hash ^= (profileName == null) ? 0 : profileName.hashCode();
            hash *= 1000003;
            hash ^= (playerProfileId == null) ? 0 : playerProfileId.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }
    public final String toString()
    {
        if (cachedString == null)
        {
            // Null fields print as the word null, and the finished string is kept after the first
            // call.
            cachedString = "Owner{"
                    + "__typename=" + typename + ", "
                    + "profileName=" + profileName + ", "
                    + "playerProfileId=" + playerProfileId
                    + "}";
        }
        return cachedString;
    }
}
