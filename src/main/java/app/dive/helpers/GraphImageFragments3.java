/*
 * Wraps one required GraphImage as the fragments holder of an image node such as AsImage. Equality
 * delegates to the wrapped fragment, and the derived hash and string are cached after first use.
 */
package app.dive.helpers;

import annotations.CommonUtils;

public final class GraphImageFragments3 {
    public final GraphImage graphImage;
    public transient volatile boolean hashCodeComputed;
    public transient volatile int cachedHashCode;
    public transient volatile String cachedToString;

    public GraphImageFragments3(GraphImage graphImage) {
        CommonUtils.checkNotNullParam(graphImage, "graphImage == null");
        this.graphImage = graphImage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GraphImageFragments3) {
            return this.graphImage.equals(((GraphImageFragments3) o).graphImage);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // The hash is 1000003 XOR the fragment's hash. Equal wrappers hold equal fragments, so
            // they always hash alike.
            this.cachedHashCode = 1000003 ^ this.graphImage.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // The text is built on first use and then reused.
            this.cachedToString = "Fragments{graphImage=" + this.graphImage + "}";
        }
        return this.cachedToString;
    }
}
