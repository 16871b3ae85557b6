/*
 * Carries a profile record from a GraphQL response: a required __typename plus an optional Long
 * id, name and large image reference. Only __typename is enforced as non-null; the other three
 * take null-safe paths through equals and hashCode. The hash and the text form are computed on
 * first use and cached in volatile fields. marshaller hands the instance to a FieldCodec.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class ReviewPlayerProfile implements com.apollographql.apollo.api.GraphqlFragment {

    /**
     * playerProfileId is declared with the LONG custom scalar, which is why the field is a boxed
     * Long. All entries except __typename pass true for the optional flag.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileName", "profileName", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileImgLarge", "profileImgLarge", null, true, Collections.emptyList())
    };

    public final String typename;

    public final Long playerProfileId;

    public final String profileName;

    public final String profileImgLarge;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    /**
     * Parameter order differs from FIELDS: the Long id comes first, then typename, profileName and
     * profileImgLarge. The three String parameters can be swapped without a compile error, so
     * callers must keep this order.
     */
    public ReviewPlayerProfile(Long playerProfileId, String typename, String profileName, String profileImgLarge) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.playerProfileId = playerProfileId;
        this.profileName = profileName;
        this.profileImgLarge = profileImgLarge;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        FieldCodec codec = new FieldCodec(this, 0x14);
        return codec;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (object == this) {
            return equal;
        }
        if (!(object instanceof ReviewPlayerProfile)) {
            return false;
        }
        ReviewPlayerProfile other = (ReviewPlayerProfile) object;
        if (!this.typename.equals(other.typename)
                || !(this.playerProfileId == null ? other.playerProfileId == null : this.playerProfileId.equals(other.playerProfileId))
                || !(this.profileName == null ? other.profileName == null : this.profileName.equals(other.profileName))
                || !(this.profileImgLarge == null ? other.profileImgLarge == null : this.profileImgLarge.equals(other.profileImgLarge))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            Long id = this.playerProfileId;
            // A null id contributes 0. A non-null Long contributes Long.hashCode, for example 42
            // for an id of 42.
            hash = (hash ^ (id == null ? 0 : id.hashCode())) * 1000003;
            String profileName = this.profileName;
            hash = (hash ^ (profileName == null ? 0 : profileName.hashCode())) * 1000003;
            String profileImgLarge = this.profileImgLarge;
            // The last field is XORed in with no trailing multiply, matching the scheme in the
            // sibling classes.
            this.cachedHashCode = hash ^ (profileImgLarge != null ? profileImgLarge.hashCode() : 0);
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder("ReviewPlayerProfile{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", playerProfileId=");
            stringBuilder.append(this.playerProfileId);
            stringBuilder.append(", profileName=");
            stringBuilder.append(this.profileName);
            stringBuilder.append(", profileImgLarge=");
            // Utils2.appendTwoStrings receives the builder, profileImgLarge and the closing brace,
            // and its return value is the cached text.
            this.cachedToString = Utils2.appendTwoStrings(stringBuilder, this.profileImgLarge, "}");
        }
        return this.cachedToString;
    }
}
