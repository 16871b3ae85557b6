/*
 * Holds the root of the player profile reviews response: one required playerProfile field that
 * takes the playerId variable. The constructor rejects a null profile, so equals, hashCode and
 * toString use it without null checks. The marshaller is a TypeCodec wrapped around this instance.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfileData implements com.apollographql.apollo.api.Operation.Data {
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

  static {
    Map arguments = new LinkedHashMap<>(1);
    arguments.put("playerId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "playerId").build());
    // The false flag marks playerProfile as required, matching the null check in the constructor.
    FIELDS = new com.apollographql.apollo.api.ResponseField[] {
        com.apollographql.apollo.api.ResponseField.forObject("playerProfile", "playerProfile", Collections.unmodifiableMap(arguments), false, Collections.emptyList())
    };
  }

  public final PlayerProfile playerProfile;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public PlayerProfileData(PlayerProfile playerProfile) {
    // A null profile fails here at construction rather than later in equals or hashCode.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(playerProfile, "playerProfile == null");
    this.playerProfile = playerProfile;
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
    return new TypeCodec(this, 25);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfileData) {
      PlayerProfileData that = (PlayerProfileData) o;
      return this.playerProfile.equals(that.playerProfile);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      // With one field, the hash is 1000003 XORed with the profile's hash, cached after the first
      // call.
      h ^= playerProfile.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "Data{"
          + "playerProfile=" + playerProfile
          + "}";
    }
    return cachedString;
  }
}
