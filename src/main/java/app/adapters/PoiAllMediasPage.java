/*
 * Holds the poiAllMedias result: its required __typename, the optional page size and page number
 * selected on Page_Media, and the PageMediaFragments read for it. equals compares the four values,
 * with null page numbers equal only to null, and hashCode mixes them in declared order; both the
 * hash and the string form are cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public final class PoiAllMediasPage {
    /**
     * Order follows the constructor: __typename, pageSize, currentPageNumber, then a second
     * __typename entry; the two Int fields are optional.
     */
    public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("pageSize", "pageSize", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forInt("currentPageNumber", "currentPageNumber", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };
    public final String typename;
    public final Integer pageSize;
    public final Integer currentPageNumber;
    public final PageMediaFragments fragments;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public PoiAllMediasPage(String __typename, Integer pageSize, Integer currentPageNumber, PageMediaFragments fragments) {
        // Only __typename is checked; pageSize and currentPageNumber may be null, while equals and
        // hashCode still call into fragments directly.
        CommonUtils.checkNotNullParam(__typename, "__typename == null");
        this.typename = __typename;
        this.pageSize = pageSize;
        this.currentPageNumber = currentPageNumber;
        this.fragments = fragments;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof PoiAllMediasPage) {
                PoiAllMediasPage that = (PoiAllMediasPage) obj;
                return this.typename.equals(that.typename) &&
                    (this.pageSize == null ? that.pageSize == null : this.pageSize.equals(that.pageSize)) &&
                    (this.currentPageNumber == null ? that.currentPageNumber == null : this.currentPageNumber.equals(that.currentPageNumber)) &&
                    this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }
    }

    /**
     * Four rounds of multiply by 1000003 then xor, starting from 1; a null Integer contributes 0
     * and int overflow wraps. For pageSize 20 the Integer hash is 20, the same as its value.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.pageSize == null ? 0 : this.pageSize.hashCode();
            h *= 1000003;
            h ^= this.currentPageNumber == null ? 0 : this.currentPageNumber.hashCode();
            h *= 1000003;
            h ^= this.fragments.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            // Example: typename Page_Media, pageSize 20 and a null page number give
            // PoiAllMedias{__typename=Page_Media, pageSize=20, currentPageNumber=null,
            // fragments=...}.
            this.stringCache = "PoiAllMedias{__typename=" + this.typename +
                ", pageSize=" + this.pageSize +
                ", currentPageNumber=" + this.currentPageNumber +
                ", fragments=" + this.fragments +
                "}";
        }

        return this.stringCache;
    }
}
