/*
 * Holds one page of reviews: a required __typename, a nullable list of review content, a nullable
 * page number and page size, and a required total count read through the LONG custom type. FIELDS
 * lists these five in the same order as the class fields. The constructor rejects a null typename
 * or totalCount, so those two are compared and hashed without null checks.
 */
package app.adapters;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

public final class Reviews {
  /**
   * Only __typename and totalCount pass false for the optional flag, matching the two constructor
   * checks.
   */
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("currentPageNumber", "currentPageNumber", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("pageSize", "pageSize", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList())
  };

  public final String typename;

  /**
   * An untyped List, and equals treats a null content and an empty list as different values.
   */
  public final List content;

  public final Integer currentPageNumber;

  public final Integer pageSize;

  public final Long totalCount;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public Reviews(String typename, List content, Integer currentPageNumber, Integer pageSize,
      Long totalCount) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
    this.typename = typename;
    this.content = content;
    this.currentPageNumber = currentPageNumber;
    this.pageSize = pageSize;
    // A null total count fails construction even when the list and page fields are present.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(totalCount, "totalCount == null");
    this.totalCount = totalCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Reviews) {
      Reviews that = (Reviews) o;
      return this.typename.equals(that.typename)
       && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
       && ((this.currentPageNumber == null) ? (that.currentPageNumber == null) : this.currentPageNumber.equals(that.currentPageNumber))
       && ((this.pageSize == null) ? (that.pageSize == null) : this.pageSize.equals(that.pageSize))
       && this.totalCount.equals(that.totalCount);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // Null fields add 0, so a null pageSize and a pageSize of 0 hash alike (Integer 0 hashes to
      // 0), while equals still separates them.
      h ^= (content == null) ? 0 : content.hashCode();
      h *= 1000003;
      h ^= (currentPageNumber == null) ? 0 : currentPageNumber.hashCode();
      h *= 1000003;
      h ^= (pageSize == null) ? 0 : pageSize.hashCode();
      h *= 1000003;
      h ^= totalCount.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // Built once; a null content prints as content=null.
      cachedString = "Reviews{"
          + "__typename=" + typename + ", "
          + "content=" + content + ", "
          + "currentPageNumber=" + currentPageNumber + ", "
          + "pageSize=" + pageSize + ", "
          + "totalCount=" + totalCount
          + "}";
    }
    return cachedString;
  }
}
