/*
 * Holds the top-level response data of an operation whose single playerProfile field takes its
 * playerId argument from the operation variable targetConnectUserPk. FIELDS describes that field
 * to the Apollo runtime. The constructor requires a non-null PlayerProfileSummary, and
 * marshaller() hands this object to a TypeCodec for writing. equals, hashCode and toString all
 * defer to the wrapped profile, and the last two cache their results in the transient volatile
 * fields.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class ConnectPlayerProfileData implements Data {
  public static final ResponseField[] FIELDS;

  static {
    Map<String, Object> arguments = new LinkedHashMap<>(1);
    // The argument is a variable reference rather than a literal, so playerId is filled from
    // targetConnectUserPk when the request is built.
    arguments.put("playerId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "targetConnectUserPk").build());
    // The false flag marks playerProfile as non-optional, which matches the null check in the
    // constructor.
    FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forObject("playerProfile", "playerProfile", Collections.unmodifiableMap(arguments), false, Collections.emptyList()) };
  }

  public final PlayerProfileSummary playerProfile;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public ConnectPlayerProfileData(PlayerProfileSummary playerProfile) {
    CommonUtils.checkNotNull(playerProfile, "playerProfile == null");
    this.playerProfile = playerProfile;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new TypeCodec(this, 3);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConnectPlayerProfileData) {
      ConnectPlayerProfileData that = (ConnectPlayerProfileData) o;
      return this.playerProfile.equals(that.playerProfile);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // cachedHashCode is written before the flag is set. Under volatile ordering, a thread that
    // sees the flag as true also sees the stored value. Threads that race just compute the same
    // number. For example, a profile hash of 5 gives 1000003 ^ 5 = 1000006.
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
    if (cachedString == null) {
      cachedString = "Data{"
        + "playerProfile=" + playerProfile
        + "}";
    }
    return cachedString;
  }
}
