/*
 * Pairs the response __typename with the POIReview fragment wrapper for the updatePelsaLinReview
 * field of UpdatePelsaLinReviewData. equals, hashCode and toString combine the two fields in
 * order. The hash and the string are cached in the transient volatile fields after they are first
 * computed.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

/**
 * The updatePelsaLinReview object: __typename plus the POIReview fragment, which its wrapper holds
 * non-null.
 */
public final class UpdatePelsaLinReview {
  /**
   * Both entries describe a required __typename string, since the optional flag is false.
   */
  public static final ResponseField[] FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };

  public final String typename;

  public final PoiReviewFragmentsNonNull fragments;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public UpdatePelsaLinReview(String typename, PoiReviewFragmentsNonNull fragments) {
    // Only typename is checked; fragments is stored as given.
    CommonUtils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    this.fragments = fragments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdatePelsaLinReview) {
      UpdatePelsaLinReview that = (UpdatePelsaLinReview) o;
      return this.typename.equals(that.typename)
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode(). It is
    // stored before the flag is set, so a thread that sees the flag reads the full value.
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
      cachedString = "UpdatePelsaLinReview{"
        + "__typename=" + typename + ", "
        + "fragments=" + fragments
        + "}";
    }
    return cachedString;
  }
}
