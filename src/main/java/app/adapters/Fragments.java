/*
 * Wraps the PoiResult fragment that PoiFieldMapper reads, a nullable PageMediaType, with value
 * equality and a lazily cached hash and string.
 */
package app.adapters;

import app.dive.helpers.PageMediaType;

public final class Fragments {
  public final PageMediaType poiResult;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public Fragments(PageMediaType poiResult) {
    this.poiResult = poiResult;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Fragments) {
      Fragments that = (Fragments) o;
      // Null-safe, so two wrappers whose poiResult is null compare equal.
      return (this.poiResult == null) ? (that.poiResult == null) : this.poiResult.equals(that.poiResult);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      // A null poiResult hashes to 1000003 ^ 0 = 1000003, and the value is cached after the first
      // call.
      h ^= (poiResult == null) ? 0 : poiResult.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "Fragments{"
          + "poiResult=" + poiResult
          + "}";
    }
    return cachedString;
  }
}
