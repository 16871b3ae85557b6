/*
 * Wraps the PoiSearchResults fragment read from a searchPoisV2 response so it can be stored in
 * SearchPoisV2. It has value equality, and its hash and string are cached after first use.
 */
package app.adapters;

import app.dive.helpers.PoiSearchResults;
import annotations.CommonUtils;

public final class PoiSearchFragments {
    public final PoiSearchResults poiSearchResults;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public transient volatile String $toString;

    public PoiSearchFragments(PoiSearchResults poiSearchResults) {
        // The wrapped fragment is required, since equals and hashCode dereference it.
        CommonUtils.checkNotNullParam(poiSearchResults, "poiSearchResults == null");
        this.poiSearchResults = poiSearchResults;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PoiSearchFragments)) {
            return false;
        }
        return this.poiSearchResults.equals(((PoiSearchFragments) obj).poiSearchResults);
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The hash is the fragment hash XORed with 1000003, computed once. The flag is set
            // after the value is stored, so a reader that sees the flag true also sees the stored
            // hash.
            this.$hashCode = this.poiSearchResults.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder a = new StringBuilder("Fragments{poiSearchResults=");
            a.append(this.poiSearchResults);
            a.append("}");
            this.$toString = a.toString();
        }
        return this.$toString;
    }
}
