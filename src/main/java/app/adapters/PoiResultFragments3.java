/*
 * Holds the PoiResult fragment of a manageVideosForPOI object. ManageVideosForPOIMapper creates
 * it, and equals, hashCode and toString all delegate to the one PageMediaType, caching hash and
 * text.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PageMediaType;

public final class PoiResultFragments3 {
    public final PageMediaType poiResult;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public PoiResultFragments3(PageMediaType pageMediaType) {
        // The value goes through checkNotNullParam, which is why the methods below dereference
        // poiResult with no guard.
        CommonUtils.checkNotNullParam(pageMediaType, "poiResult == null");
        this.poiResult = pageMediaType;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PoiResultFragments3)) {
            return false;
        }
        return this.poiResult.equals(((PoiResultFragments3) o).poiResult);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // XOR with 1000003 folds the single field into the hash. Concurrent first calls may
            // each compute it but they store the same value.
            this.hashCode = this.poiResult.hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        // Built once and reused, so it shows poiResult as it printed at first call.
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Fragments{poiResult=");
            builder.append(this.poiResult);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
