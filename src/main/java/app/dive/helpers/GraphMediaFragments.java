/*
 * Holds one required media node so enclosing response objects can compare, hash and print it by
 * value, with both hash and text cached after first use.
 */
package app.dive.helpers;

public final class GraphMediaFragments {
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final GraphNode graphMedia;

    public GraphMediaFragments(GraphNode graphMedia) {
        // Checked here so the methods below can use graphMedia without null tests.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(graphMedia, "graphMedia == null");
        this.graphMedia = graphMedia;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GraphMediaFragments) {
            // Only another GraphMediaFragments can be equal; the comparison then rests entirely on
            // the media nodes.
            return this.graphMedia.equals(((GraphMediaFragments) obj).graphMedia);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The node hash XOR 1000003; a node hash of 0 gives 1000003.
            this.$hashCode = this.graphMedia.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "Fragments{graphMedia=" + this.graphMedia + "}";
        }
        return this.$toString;
    }
}
