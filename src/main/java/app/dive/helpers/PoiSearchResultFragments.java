/*
 * Wraps one required POI search result so enclosing hits can compare, hash and print it by value,
 * caching the hash and text after the first computation.
 */
package app.dive.helpers;

public final class PoiSearchResultFragments {
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final PoiSearchResult poiSearchResult;

    public PoiSearchResultFragments(PoiSearchResult poiSearchResult) {
        // The null check here lets the other methods dereference poiSearchResult freely.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(poiSearchResult, "poiSearchResult == null");
        this.poiSearchResult = poiSearchResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PoiSearchResultFragments)) {
            return false;
        }
        // Equality is delegated entirely to the wrapped result.
        if (!this.poiSearchResult.equals(((PoiSearchResultFragments) obj).poiSearchResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Result hash XOR 1000003, computed once and flagged ready through the volatile
            // boolean.
            this.$hashCode = this.poiSearchResult.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "Fragments{poiSearchResult=" + this.poiSearchResult + "}";
        }
        return this.$toString;
    }
}
