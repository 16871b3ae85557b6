/*
 * Holds the GraphMedia fragment read from one media item. GraphMediaMapper builds it, and equals,
 * hashCode and toString delegate to the wrapped GraphNode with lazy caching.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.GraphNode;

public final class GraphMediaFragments {
    public final GraphNode graphMedia;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public GraphMediaFragments(GraphNode graphNode) {
        // The value goes through checkNotNullParam before it is stored; equals and hashCode then
        // dereference graphMedia with no guard.
        CommonUtils.checkNotNullParam(graphNode, "graphMedia == null");
        this.graphMedia = graphNode;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GraphMediaFragments)) {
            return false;
        }
        return this.graphMedia.equals(((GraphMediaFragments) o).graphMedia);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // Computed on first use; threads that race may each compute it but store the same
            // value.
            this.hashCode = this.graphMedia.hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        // The text is cached at first call and reflects graphMedia's toString at that moment.
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Fragments{graphMedia=");
            builder.append(this.graphMedia);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
