/*
 * Holds the playerProfile object of PlayerProfileData3 as a required __typename plus a
 * PlayerProfileFragments wrapper carrying the PlayerProfileFragment data. The constructor checks
 * only typename. equals, hashCode and toString use both fields, and the hash and the string are
 * cached on first use.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class PlayerProfile3 {
  /**
   * Both entries describe a required __typename string; the fragment data comes in through the
   * fragments field.
   */
  public static final ResponseField[] FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };

  public final String typename;

  public final PlayerProfileFragments fragments;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PlayerProfile3(String typename, PlayerProfileFragments fragments) {
    CommonUtils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    // fragments is stored as given, without a null check.
    this.fragments = fragments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfile3) {
      PlayerProfile3 that = (PlayerProfile3) o;
      return this.typename.equals(that.typename)
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields fold in order: h = ((1000003 ^ typename.hashCode()) * 1000003) ^
    // fragments.hashCode(), wrapping on int overflow.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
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
        + "fragments=" + fragments
        + "}";
    }
    return cachedString;
  }
}
