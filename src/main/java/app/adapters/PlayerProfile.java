/*
 * Holds the playerProfile object read by the player profile reviews query: a required __typename,
 * a nullable player id read through the LONG custom type, and a nullable Reviews page. FIELDS
 * lists those three in that order. The reviews entry carries the argument map that binds the
 * paging and sorting arguments to query variables. Values are immutable apart from a lazily cached
 * hash and string.
 */
package app.adapters;

import com.garmin.android.apps.dive.type.CustomType;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfile {
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

  static {
    com.apollographql.apollo.api.ResponseField typenameField = com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
    // The true flag marks playerProfileId as optional, matching the nullable Long field and the
    // null-safe comparison in equals.
    com.apollographql.apollo.api.ResponseField playerProfileIdField = com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList());
    // Each of the four reviews arguments reads the variable of the same name; ReviewQueryVariables
    // puts only those whose defined flag is set.
    Map arguments = new LinkedHashMap<>(4);
    // LinkedHashMap keeps the arguments in the order requestedPage, resultsPerPage, reverse,
    // sortMethod, which is the order the query document passes them.
    arguments.put("requestedPage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestedPage").build());
    Map resultsPerPageVariable = new LinkedHashMap<>(2);
    resultsPerPageVariable.put("kind", "Variable");
    resultsPerPageVariable.put("variableName", "resultsPerPage");
    arguments.put("resultsPerPage", Collections.unmodifiableMap(resultsPerPageVariable));
    Map reverseVariable = new LinkedHashMap<>(2);
    reverseVariable.put("kind", "Variable");
    reverseVariable.put("variableName", "reverse");
    arguments.put("reverse", Collections.unmodifiableMap(reverseVariable));
    Map sortMethodVariable = new LinkedHashMap<>(2);
    sortMethodVariable.put("kind", "Variable");
    sortMethodVariable.put("variableName", "sortMethod");
    arguments.put("sortMethod", Collections.unmodifiableMap(sortMethodVariable));
    // reviews is optional, so a profile with a null Reviews is valid.
    FIELDS = new com.apollographql.apollo.api.ResponseField[] {
        typenameField,
        playerProfileIdField,
        com.apollographql.apollo.api.ResponseField.forObject("reviews", "reviews", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
    };
  }

  public final String typename;

  public final Long playerProfileId;

  public final Reviews reviews;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public PlayerProfile(String typename, Long playerProfileId, Reviews reviews) {
    // Only typename is required; a null id or null reviews is stored as given.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    this.playerProfileId = playerProfileId;
    this.reviews = reviews;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfile) {
      PlayerProfile that = (PlayerProfile) o;
      // typename is compared directly because the constructor rejected null; the other two fields
      // use null-safe comparisons.
      return this.typename.equals(that.typename)
              && ((this.playerProfileId == null) ? (that.playerProfileId == null) : this.playerProfileId.equals(that.playerProfileId))
              && ((this.reviews == null) ? (that.reviews == null) : this.reviews.equals(that.reviews));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      // After the first field, each field is folded in as h = (h * 1000003) ^ fieldHash, and a
      // null adds 0. So a Long id of 0 and a null id give the same hash, while equals still tells
      // them apart.
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (playerProfileId == null) ? 0 : playerProfileId.hashCode();
      h *= 1000003;
      h ^= (reviews == null) ? 0 : reviews.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // Cached after the first call; a profile with no id prints playerProfileId=null.
      cachedString = "PlayerProfile{"
          + "__typename=" + typename + ", "
          + "playerProfileId=" + playerProfileId + ", "
          + "reviews=" + reviews
          + "}";
    }
    return cachedString;
  }
}
