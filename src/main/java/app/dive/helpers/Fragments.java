/*
 * Wraps one required GraphNode as the fragment data held by MediaContent2. equals, hashCode and
 * toString all delegate to that node, and the hash and string are computed once and then cached.
 */
package app.dive.helpers;

public final class Fragments {
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final GraphNode graphMedia;
    public transient volatile String toString;

    public Fragments(GraphNode agentResult) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(agentResult, "graphMedia == null");
        this.graphMedia = agentResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type, including null, is unequal.
        if (obj instanceof Fragments) {
            return this.graphMedia.equals(((Fragments) obj).graphMedia);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // With a single field there is no multiply step, so a GraphNode hashing to 0 gives
            // 1000003.
            this.cachedHashCode = this.graphMedia.hashCode() ^ 1000003;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "Fragments{graphMedia=" + this.graphMedia + "}";
        }
        return this.toString;
    }
}
