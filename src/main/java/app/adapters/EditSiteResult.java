/*
 * Holds the editSite payload: a non-null __typename plus a Fragments wrapper carrying the
 * PoiResult fragment, with a lazily cached hash and string.
 */
package app.adapters;

import java.util.Collections;

public final class EditSiteResult {
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
          com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),

          com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
  };

  public final String typename;

  public final Fragments fragments;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public EditSiteResult(String typename, Fragments fragments) {
    // Only typename is checked here, yet equals and hashCode dereference both fields, so callers
    // must pass a non-null fragments.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    this.fragments = fragments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EditSiteResult) {
      EditSiteResult that = (EditSiteResult) o;
      return this.typename.equals(that.typename)
              && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      // Fields are mixed as ((1000003 ^ h1) * 1000003) ^ h2, with int overflow wrapping, and the
      // result is cached after the first call.
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // Built once; for example, typename Site prints as EditSite{__typename=Site, fragments=...}.
      cachedString = "EditSite{"
              + "__typename=" + typename + ", "
              + "fragments=" + fragments
              + "}";
    }
    return cachedString;
  }
}
