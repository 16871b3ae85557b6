/*
 * Wraps the PoiResult fragment, typed as PageMediaType, for the manageImagesForPOI result. The
 * fragment is required. Equality and hashing defer to it, and the hash and string are cached after
 * first use.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PageMediaType;

public final class PoiResultFragments2 {
    public final PageMediaType poiResult;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    public PoiResultFragments2(PageMediaType result) {
        // Rejecting null here lets equals and hashCode use poiResult without a null check.
        CommonUtils.checkNotNullParam(result, "poiResult == null");
        this.poiResult = result;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof PoiResultFragments2) {
            return poiResult.equals(((PoiResultFragments2) other).poiResult);
        }

        return false;
    }

    public int hashCode() {
        if (!hashCodeComputed) {
            // Example: if poiResult hashes to 0, the result is 0xF4243, which is 1000003.
            cachedHashCode = (0xF4243 ^ poiResult.hashCode());
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public String toString() {
        if (cachedToString == null) {
            cachedToString = new StringBuilder().append("Fragments{poiResult=").append(poiResult).append("}").toString();
        }
        return cachedToString;
    }

}
