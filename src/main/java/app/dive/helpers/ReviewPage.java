/*
 * Holds one page of reviews from a GraphQL response: a required typename and totalCount, plus an
 * optional content list, page number and page size. The constructor, equals and hashCode all
 * handle the fields in the order typename, content, currentPageNumber, pageSize, totalCount.
 * totalCount is compared last without a null guard because the constructor rejects null for it.
 * The hash and the string form are computed on first call and cached.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

public final class ReviewPage {
    /**
     * Only __typename and totalCount have the optional flag set to false. The other three may be
     * missing, which matches their nullable Java types.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("currentPageNumber", "currentPageNumber", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("pageSize", "pageSize", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList())};
    public final List content;
    public final Integer currentPageNumber;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final Integer pageSize;
    public transient volatile String toString;
    public final String typename;
    public final Long totalCount;

    public ReviewPage(String typename, List content, Integer currentPageNumber, Integer pageSize, Long totalCount) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.content = content;
        this.currentPageNumber = currentPageNumber;
        this.pageSize = pageSize;
        // totalCount is checked after the other fields are assigned, but a null here still fails
        // construction with the message given.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(totalCount, "totalCount == null");
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReviewPage)) {
            return false;
        }
        ReviewPage other = (ReviewPage) obj;
        if (!this.typename.equals(other.typename)) {
            return false;
        }
        List content = this.content;
        // List.equals compares size and elements in order, so two pages with the same reviews in a
        // different order are unequal.
        if (content == null ? other.content == null : content.equals(other.content)) {
            Integer pageNumber = this.currentPageNumber;
            if (pageNumber == null ? other.currentPageNumber == null : pageNumber.equals(other.currentPageNumber)) {
                Integer pageSize = this.pageSize;
                if (pageSize == null ? other.pageSize == null : pageSize.equals(other.pageSize)) {
                    return this.totalCount.equals(other.totalCount);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            List content = this.content;
            int pageSizeHash = 0;
            int hashCode2 = (hashCode1 ^ (content == null ? 0 : content.hashCode())) * 1000003;
            Integer pageNumber = this.currentPageNumber;
            int hashCode3 = (hashCode2 ^ (pageNumber == null ? 0 : pageNumber.hashCode())) * 1000003;
            Integer pageSize = this.pageSize;
            if (pageSize != null) {
                pageSizeHash = pageSize.hashCode();
            }
            // totalCount is the fifth field, so pageSize's result gets one more multiply before
            // the final XOR. Example: with everything but typename null and totalCount 7, the
            // result is ((h ^ 1000003) times 1000003 four times, with int wraparound) ^ 7.
            this.cachedHashCode = ((hashCode3 ^ pageSizeHash) * 1000003) ^ this.totalCount.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            // The string starts with "Reviews1{" rather than the class name.
            this.toString = "Reviews1{__typename=" + this.typename + ", content=" + this.content + ", currentPageNumber=" + this.currentPageNumber + ", pageSize=" + this.pageSize + ", totalCount=" + this.totalCount + "}";
        }
        return this.toString;
    }
}
