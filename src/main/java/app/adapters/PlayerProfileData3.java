/*
 * Holds the top-level data of PlayerProfileQuery: a single required playerProfile field whose
 * playerId argument comes from the query variable playerId, which the query text declares as
 * Long!. The constructor rejects a null profile, and marshaller() hands this object to a
 * FieldAdapter. equals, hashCode and toString defer to the PlayerProfile3 and cache their results
 * in the transient volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dialog3.FieldAdapter;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class PlayerProfileData3 implements Data {
  public static final ResponseField[] FIELDS;

  static {
    Map<String, Object> arguments = new LinkedHashMap<>(1);
    // The variable name must match the $playerId declared in PlayerProfileQuery's document, or the
    // argument cannot be resolved from the request variables.
    arguments.put("playerId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "playerId").build());
    // false marks playerProfile as non-optional, which matches the constructor's null check.
    FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forObject("playerProfile", "playerProfile", Collections.unmodifiableMap(arguments), false, Collections.emptyList()) };
  }

  
  public final PlayerProfile3 playerProfile;

  public transient volatile String cachedToString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PlayerProfileData3(PlayerProfile3 playerProfile) {
    CommonUtils.checkNotNull(playerProfile, "playerProfile == null");
    this.playerProfile = playerProfile;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call builds a new FieldAdapter bound to this instance; the constant 23 is passed as it
    // stands.
    return new FieldAdapter(this, 23);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfileData3) {
      PlayerProfileData3 that = (PlayerProfileData3) o;
      return this.playerProfile.equals(that.playerProfile);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The value is stored before the flag is set, so a thread that sees hashCodeComputed as true
    // under volatile ordering reads the finished value. For example, a profile hash of 5 caches
    // 1000006.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= playerProfile.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Data{"
        + "playerProfile=" + playerProfile
        + "}";
    }
    return cachedToString;
  }
}
