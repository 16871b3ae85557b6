package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

/**
 * Paged result. typename and totalCount go through hf.a_2.w. content, currentPageNumber and
 * pageSize may be null.
 */
public final class ReviewPage {
    /**
     * Entries follow the constructor order. totalCount is declared as CustomType.LONG and held as
     * a Long.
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

    public ReviewPage(String str, List list, Integer num, Integer num2, Long l) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        // The list is kept as given. If it changes after the first hashCode or toString call, the
        // cached values keep its earlier state.
        this.content = list;
        this.currentPageNumber = num;
        this.pageSize = num2;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(l, "totalCount == null");
        this.totalCount = l;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReviewPage)) {
            return false;
        }
        ReviewPage reviewPage = (ReviewPage) obj;
        if (!this.typename.equals(reviewPage.typename)) {
            return false;
        }
        List list = this.content;
        if (list == null ? reviewPage.content == null : list.equals(reviewPage.content)) {
            Integer num = this.currentPageNumber;
            if (num == null ? reviewPage.currentPageNumber == null : num.equals(reviewPage.currentPageNumber)) {
                Integer num2 = this.pageSize;
                if (num2 == null ? reviewPage.pageSize == null : num2.equals(reviewPage.pageSize)) {
                    // totalCount is compared last and without a null test, relying on the
                    // constructor check.
                    return this.totalCount.equals(reviewPage.totalCount);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            List list = this.content;
            int i = 0;
            int hashCode2 = (hashCode1 ^ (list == null ? 0 : list.hashCode())) * 1000003;
            Integer num = this.currentPageNumber;
            int hashCode3 = (hashCode2 ^ (num == null ? 0 : num.hashCode())) * 1000003;
            Integer num2 = this.pageSize;
            if (num2 != null) {
                i = num2.hashCode();
            }
            // totalCount is mixed in last, after the pageSize step is multiplied by 1000003.
            this.cachedHashCode = ((hashCode3 ^ i) * 1000003) ^ this.totalCount.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            // The text starts with "Reviews1{", not the class name.
            this.toString = "Reviews1{__typename=" + this.typename + ", content=" + this.content + ", currentPageNumber=" + this.currentPageNumber + ", pageSize=" + this.pageSize + ", totalCount=" + this.totalCount + "}";
        }
        return this.toString;
    }
}
