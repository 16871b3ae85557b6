/*
 * Holds the playerProfile object of the PlayerProfileImages query result: __typename, an optional
 * profile id and an optional Medias page. The static FIELDS array describes these three fields for
 * Apollo, including that medias takes the requestedPage and resultsPerPage operation variables as
 * arguments. Equality and hashing cover all three fields, with null-safe handling of the optional
 * ones. Both the hash and the string form are computed on first use and cached.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.CustomTypeField;
import annotations.CommonUtils;
import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfile2 {
    public static final ResponseField[] FIELDS;
    public final String typename;
    public final Long playerProfileId;
    public final Medias medias;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean $hashCodeMemoized;

    static {
        ResponseField descriptor = com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        CustomTypeField descriptor1 = com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList());
        // Argument map for medias; LinkedHashMap keeps requestedPage before resultsPerPage. Each
        // value is a map with kind Variable and a variableName, which tells Apollo to take the
        // argument from the operation variable of that name, as put into
        // PlayerProfileImagesVariables.valueMap.
        Map mapA = new LinkedHashMap(2);
        mapA.put("requestedPage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestedPage").build());
        {
            Map map = new LinkedHashMap(2);
            map.put("kind", "Variable");
            map.put("variableName", "resultsPerPage");
            mapA.put("resultsPerPage", Collections.unmodifiableMap(map));
        }
        ResponseField descriptor2 = com.apollographql.apollo.api.ResponseField.forObject("medias", "medias", Collections.unmodifiableMap(mapA), true, Collections.emptyList());
        FIELDS = new ResponseField[]{descriptor, descriptor1, descriptor2};
    }

    /**
     * Only typename is required; the id and medias may be null because their descriptors are
     * optional.
     */
    public PlayerProfile2(String typename, Long l, Medias medias2) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.playerProfileId = l;
        this.medias = medias2;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o == this) {
            result = true;

        } else if (o instanceof PlayerProfile2) {
            PlayerProfile2 profile2 = (PlayerProfile2)o;

            if (this.typename.equals(profile2.typename)) {
                Long playerId = this.playerProfileId;
                Long otherPlayerId = profile2.playerProfileId;

                // Null-safe comparison: two null ids match. Medias is compared only after typename
                // and id have already matched.
                if (playerId == null) result = (otherPlayerId == null);
                else result = playerId.equals(otherPlayerId);

                if (result) {
                    Medias medias1 = this.medias;
                    Medias medias2 = profile2.medias;
                    if (medias1 == null) result = (medias2 == null);
                    else result = medias1.equals(medias2);
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Same fold as the other response types: start from typename, multiply by 1000003 and
            // XOR in each later field. A null id or null medias counts as 0.
            int iHashCode = (1000003 * (1000003 ^ this.typename.hashCode())) ^ (this.playerProfileId == null ? 0 : this.playerProfileId.hashCode());
            int i = (this.medias != null ? this.medias.hashCode() : 0) ^
                    (iHashCode * 1000003);
            this.$hashCode = i;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder builder = new StringBuilder("PlayerProfile{__typename=");
            builder.append(this.typename);
            builder.append(", playerProfileId=");
            builder.append(this.playerProfileId);
            builder.append(", medias=");
            builder.append(this.medias);
            builder.append("}");
            this.$toString = builder.toString();
        }
        return this.$toString;
    }
}
