/*
 * Holds a review result as a required __typename plus a PoiReviewFragments2 that carries the
 * POIReview data. Only typename is null-checked. equals, hashCode and toString combine both fields
 * in order, and the hash and the string are cached on first use.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class UnmarkReviewAsHelpful {
  /**
   * Both entries describe a required __typename string; the review data arrives through the
   * fragments field.
   */
  public static final ResponseField[] FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };

  public final String typename;

  public final PoiReviewFragments2 fragments;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public UnmarkReviewAsHelpful(String typename, PoiReviewFragments2 fragments) {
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
    if (o instanceof UnmarkReviewAsHelpful) {
      UnmarkReviewAsHelpful that = (UnmarkReviewAsHelpful) o;
      return this.typename.equals(that.typename)
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields fold as h = ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode(),
    // with int overflow wrapping.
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
      cachedString = "UnmarkReviewAsHelpful{"
        + "__typename=" + typename + ", "
        + "fragments=" + fragments
        + "}";
    }
    return cachedString;
  }
}
