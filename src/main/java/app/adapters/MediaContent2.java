/*
 * Immutable value holding a GraphQL object's __typename and its fragments, with equals, hashCode
 * and toString. The hash and the string are computed on first use and cached in volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class MediaContent2 {

  /**
   * Each descriptor reads a required String field named __typename, with no arguments or
   * conditions.
   */
  public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
  };



  public final String typename;
  public final NullablePoiReviewFragments fragments;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  /**
   * Marks cachedHash as filled, since 0 is a valid hash and cannot itself mean "not yet computed".
   */
  public transient volatile boolean hashComputed;

  public MediaContent2(String typename, NullablePoiReviewFragments fragments) {
    CommonUtils.checkNotNullParam(typename, "__typename == null");
    this.typename = typename;
    this.fragments = fragments;
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof MediaContent2) {
      MediaContent2 that = (MediaContent2) other;
      return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!this.hashComputed) {
      // Multiply-and-xor mix of both hash codes; the int multiply may overflow and wrap, which is
      // harmless for a hash. If two threads race here, both store the same value because the
      // inputs are final.
      this.cachedHash = 1000003 * (1000003 ^ this.typename.hashCode()) ^ this.fragments.hashCode();
      this.hashComputed = true;
    }
    return this.cachedHash;
  }

  @Override public String toString() {
    if (this.cachedString == null) {
      // Built once and reused.
      this.cachedString = "Content{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
    }
    return this.cachedString;
  }
}
