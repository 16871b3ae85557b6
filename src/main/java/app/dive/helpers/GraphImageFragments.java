/*
 * Wraps one required image fragment so the holder can compare, hash and print it by value, caching
 * the hash and string.
 */
package app.dive.helpers;

public final class GraphImageFragments {
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final GraphImage graphImage;

    public GraphImageFragments(GraphImage graphImage) {
        // Rejecting null here lets equals and hashCode call graphImage directly.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(graphImage, "graphImage == null");
        this.graphImage = graphImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GraphImageFragments) {
            return this.graphImage.equals(((GraphImageFragments) obj).graphImage);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Single-field hash: the image hash XOR 1000003, so a hash of 1 gives 1000002 because
            // 1000003 is odd.
            this.$hashCode = this.graphImage.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            // Computed on first use and then returned as is.
            this.$toString = "Fragments{graphImage=" + this.graphImage + "}";
        }
        return this.$toString;
    }
}
