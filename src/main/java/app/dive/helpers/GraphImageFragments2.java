/*
 * Wraps one required GraphImage and throws at construction if it is null. Its text, equality and
 * hash all come from that single value, and the text and hash are cached after the first call.
 */
package app.dive.helpers;

public final class GraphImageFragments2 {
    public final GraphImage graphImage;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public GraphImageFragments2(GraphImage graphImage) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(graphImage, "graphImage == null");
        this.graphImage = graphImage;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "Fragments{graphImage=" + this.graphImage + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof GraphImageFragments2) && this.graphImage.equals(((GraphImageFragments2) obj).graphImage);
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // XOR with 1000003 is the whole hash; no multiplication is needed since only one field
            // contributes.
            this.$hashCode = this.graphImage.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
