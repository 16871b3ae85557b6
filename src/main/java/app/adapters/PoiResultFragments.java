/*
 * Wraps one required PageMediaType as poiResult with value semantics; equality and hashing defer
 * to it, and hashCode and toString are computed once and cached.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PageMediaType;

public final class PoiResultFragments {
    public final PageMediaType poiResult;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public PoiResultFragments(PageMediaType poiResult) {
        // A null poiResult fails here, so the methods below call it without checks.
        CommonUtils.checkNotNullParam(poiResult, "poiResult == null");
        this.poiResult = poiResult;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof PoiResultFragments) {
                PoiResultFragments that = (PoiResultFragments) obj;
                return this.poiResult.equals(that.poiResult);
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // The result is 1000003 xor the poiResult's hash; a poiResult hashing to 0 yields
            // 1000003.
            this.hashCodeCache = 1000003 ^ this.poiResult.hashCode();
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "Fragments{poiResult=" + this.poiResult + "}";
        }

        return this.stringCache;
    }
}
