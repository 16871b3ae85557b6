/*
 * Wraps a single required graphMedia fragment, with equality, hash and text all derived from it.
 * The hash and the text are cached after first use.
 */
package app.dive.helpers;

import annotations.CommonUtils;

public final class Fragments2 {
    public final GraphNode graphMedia;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public Fragments2(GraphNode graphMedia) {
        // Rejecting null here matters because equals and hashCode call graphMedia's methods
        // without a null test.
        CommonUtils.checkNotNullParam(graphMedia, "graphMedia == null");
        this.graphMedia = graphMedia;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Fragments2) {
            Fragments2 other = (Fragments2) o;
            return this.graphMedia.equals(other.graphMedia);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeComputed) {
            // With no __typename, the only hashed value is the fragment's hash, XORed with 1000003
            // and not multiplied.
            int hash = this.graphMedia.hashCode() ^ 1000003;
            this.cachedHashCode = hash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "Fragments{graphMedia=" + this.graphMedia + "}";
        }

        return this.cachedToString;
    }

}
