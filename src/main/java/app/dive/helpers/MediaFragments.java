/*
 * Wraps one required GraphNode as the fragment part of a media object, so equality, hashing and
 * the text form depend only on that node. The hash is the node's hash XOR 1000003. Like the
 * string, it is computed on first use and kept in volatile caches.
 */
package app.dive.helpers;

public final class MediaFragments {

    public final GraphNode graphMedia;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    public MediaFragments(GraphNode graphNode) {
        super();
        // Fails fast on a null node, so equals, hashCode and toString can dereference graphMedia
        // without checks. ReviewMediaMapper relies on this when it wraps what it reads.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(graphNode, "graphMedia == null");
        this.graphMedia = graphNode;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof MediaFragments)) {
            return false;
        }
        MediaFragments other = (MediaFragments) object;
        if (!this.graphMedia.equals(other.graphMedia)) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            this.cachedHashCode = this.graphMedia.hashCode() ^ 1000003;
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Fragments{graphMedia=");
            GraphNode graphNode = this.graphMedia;
            stringBuilder.append(graphNode);
            stringBuilder.append("}");
            this.cachedToString = stringBuilder.toString();
        }
        return this.cachedToString;
    }
}
