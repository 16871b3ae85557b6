/*
 * Models a playerProfile object with a required __typename, an optional Long playerProfileId read
 * as the LONG custom scalar, and an optional diveReadiness object whose localDate argument comes
 * from the operation variable date. The constructor checks only typename, so equals and hashCode
 * treat the two optional fields in a null-safe way. ConnectPlayerProfileData holds one of these as
 * its playerProfile. The hash and the toString text are cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.CustomTypeField;
import com.garmin.android.apps.dive.type.CustomType;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfileSummary {
  public static final ResponseField[] FIELDS;

  static {
    ResponseField typenameField = com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
    // true marks the field optional. CustomType.LONG makes the reader convert the value through
    // the scalar adapter registered for that type.
    CustomTypeField playerProfileIdField = com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList());
    Map<String, Object> arguments = new LinkedHashMap<>(1);
    // The localDate argument is a variable reference, filled from the operation variable named
    // date.
    arguments.put("localDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "date").build());
    // diveReadiness is optional (true), which matches the nullable field and the null-safe equals
    // below.
    FIELDS = new ResponseField[] { typenameField, playerProfileIdField, com.apollographql.apollo.api.ResponseField.forObject("diveReadiness", "diveReadiness", Collections.unmodifiableMap(arguments), true, Collections.emptyList()) };
  }

  public final String typename;

  public final Long playerProfileId;

  public final DiveReadiness diveReadiness;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PlayerProfileSummary(String typename, Long playerProfileId,
      DiveReadiness diveReadiness) {
    CommonUtils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    // playerProfileId and diveReadiness may be null, so they are stored without checks.
    this.playerProfileId = playerProfileId;
    this.diveReadiness = diveReadiness;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfileSummary) {
      PlayerProfileSummary that = (PlayerProfileSummary) o;
      // For each optional field, null matches only null; otherwise the values' own equals decides.
      return this.typename.equals(that.typename)
       && ((this.playerProfileId == null) ? (that.playerProfileId == null) : this.playerProfileId.equals(that.playerProfileId))
       && ((this.diveReadiness == null) ? (that.diveReadiness == null) : this.diveReadiness.equals(that.diveReadiness));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both optional fields null, h = ((1000003 ^ t) * 1000003 ^ 0) * 1000003 ^ 0, where t is
    // typename.hashCode(). int overflow wraps, and each null contributes 0.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (playerProfileId == null) ? 0 : playerProfileId.hashCode();
      h *= 1000003;
      h ^= (diveReadiness == null) ? 0 : diveReadiness.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "PlayerProfile{"
        + "__typename=" + typename + ", "
        + "playerProfileId=" + playerProfileId + ", "
        + "diveReadiness=" + diveReadiness
        + "}";
    }
    return cachedString;
  }
}
