/*
 * Wraps one required MediaContent as the fragments holder of a MediaNode. Equality delegates to
 * the wrapped content, and the hash and string derived from it are computed once and cached.
 */
package app.dive.helpers;

import annotations.CommonUtils;

public final class MediaContentFragments {
    public final MediaContent mediaContent;
    public transient volatile boolean hashCodeComputed;
    public transient volatile int cachedHashCode;
    public transient volatile String cachedToString;

    public MediaContentFragments(MediaContent mediaContent) {
        // This check lets equals, hashCode and toString dereference mediaContent without testing
        // it for null.
        CommonUtils.checkNotNullParam(mediaContent, "mediaContent == null");
        this.mediaContent = mediaContent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MediaContentFragments) {
            return this.mediaContent.equals(((MediaContentFragments) o).mediaContent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // XOR with 1000003 transforms the content hash, and equal contents still give equal
            // results.
            this.cachedHashCode = 1000003 ^ this.mediaContent.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "Fragments{mediaContent=" + this.mediaContent + "}";
        }
        return this.cachedToString;
    }
}
