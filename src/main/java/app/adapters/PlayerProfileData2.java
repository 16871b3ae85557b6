/*
 * Root data object of the PlayerProfileImages query. It holds the required playerProfile result,
 * supplies a marshaller for writing it back out, and offers value equality with a cached hash and
 * string.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import annotations.CommonUtils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfileData2 implements Data {
    public static final ResponseField[] FIELDS;

    public final PlayerProfile2 playerProfile;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public transient volatile String $toString;

    static {
        // The playerProfile field takes its playerId argument from the operation variable of the
        // same name, matching the key set in PlayerProfileImagesVariables.
        Map d = new LinkedHashMap(1);
        d.put("playerId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "playerId").build());
        Map c = Collections.unmodifiableMap(d);
        FIELDS = new ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("playerProfile", "playerProfile", c, false, Collections.emptyList())
        };
    }

    /**
     * playerProfile is declared non-optional in FIELDS, so a null is rejected here, and equals and
     * hashCode can then dereference it without checks.
     */
    public PlayerProfileData2(PlayerProfile2 playerProfile2) {
        CommonUtils.checkNotNullParam(playerProfile2, "playerProfile == null");
        this.playerProfile = playerProfile2;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Writing is done by a DiveVideoAdapter bound to this instance.
        return new DiveVideoAdapter(this, 17);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerProfileData2)) {
            return false;
        }
        return this.playerProfile.equals(((PlayerProfileData2) obj).playerProfile);
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The hash is the inner hash XORed with 1000003, so equal profiles give equal data
            // hashes.
            this.$hashCode = this.playerProfile.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder a = new StringBuilder("Data{playerProfile=");
            a.append(this.playerProfile);
            a.append("}");
            this.$toString = a.toString();
        }
        return this.$toString;
    }
}
