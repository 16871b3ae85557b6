/*
 * Holds a diveReadiness object as a required __typename string plus a DiveReadinessFragments
 * wrapper that carries the fragment data. Only typename is null-checked when the object is built.
 * equals, hashCode and toString combine both fields, and the hash and the string are cached after
 * the first call.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class DiveReadiness {
  /**
   * Both entries describe a required __typename string, since the optional flag is false; the
   * fragment data lives in the fragments field, not in an entry here.
   */
  public static final ResponseField[] FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };

  public final String typename;

  public final DiveReadinessFragments fragments;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public DiveReadiness(String typename, DiveReadinessFragments fragments) {
    CommonUtils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    // fragments is stored without a null check, unlike typename.
    this.fragments = fragments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiveReadiness) {
      DiveReadiness that = (DiveReadiness) o;
      return this.typename.equals(that.typename)
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The two fields fold in order: h = ((1000003 ^ typename.hashCode()) * 1000003) ^
    // fragments.hashCode(), with int overflow wrapping. Swapping the order would change the
    // result.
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
      cachedString = "DiveReadiness{"
        + "__typename=" + typename + ", "
        + "fragments=" + fragments
        + "}";
    }
    return cachedString;
  }
}
