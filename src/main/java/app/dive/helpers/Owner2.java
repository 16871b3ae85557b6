/*
 * Holds an owner record as an immutable model: a required __typename plus an optional profile name
 * and profile id, in the FIELDS order that the constructor, toString, equals and hashCode follow.
 * Text and hash are computed on first use and cached in transient volatile fields.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;
import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;

public final class Owner2 {
    /**
     * Only __typename is marked non-optional. playerProfileId is read through the LONG custom
     * type, matching its Long field.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("profileName", "profileName", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList())};
    public final String __typename;
    public final Long playerProfileId;
    public final String profileName;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow FIELDS order, profileName before playerProfileId, while the fields are
     * declared the other way round.
     */
    public Owner2(String typename, String profileName, Long playerProfileId) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.__typename = typename;
        this.profileName = profileName;
        this.playerProfileId = playerProfileId;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "Owner{__typename=" + this.__typename + ", profileName=" + this.profileName + ", playerProfileId=" + this.playerProfileId + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object obj) {
        String profileName;
        Long playerProfileId;
        if (obj != this) {
            if (!(obj instanceof Owner2)) {
                return false;
            }
            Owner2 owner2 = (Owner2) obj;
            // Stops at the first mismatch. Each optional value matches when both sides are null or
            // when this side's equals accepts the other.
            if (!this.__typename.equals(owner2.__typename) || ((profileName = this.profileName) != null ? !profileName.equals(owner2.profileName) : owner2.profileName != null) || ((playerProfileId = this.playerProfileId) != null ? !playerProfileId.equals(owner2.playerProfileId) : owner2.playerProfileId != null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int hash = (this.__typename.hashCode() ^ 1000003) * 1000003;
            String profileName = this.profileName;
            int hash1 = (hash ^ (profileName == null ? 0 : profileName.hashCode())) * 1000003;
            Long playerProfileId = this.playerProfileId;
            // The last field is XORed with no trailing multiply. For example, with profileName
            // null and playerProfileId 5, hash1 is hash times 1000003, and the result is hash1 ^ 5
            // because Long.hashCode of 5 is 5.
            this.$hashCode = hash1 ^ (playerProfileId != null ? playerProfileId.hashCode() : 0);
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
