/*
 * Wraps the single PageMediaFragment decoded for a page media node, and construction rejects null.
 * Equality, hashing and the string form all defer to the wrapped fragment, and the hash and string
 * are cached after first use.
 */
package app.dive.helpers;

public final class PageMediaFragments {
    public final PageMediaFragment pageMediaFragment;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public PageMediaFragments(PageMediaFragment pageMediaFragment) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(pageMediaFragment, "pageMediaFragment == null");
        this.pageMediaFragment = pageMediaFragment;
    }

    public final boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PageMediaFragments) {
            PageMediaFragments that = (PageMediaFragments) obj;
            return pageMediaFragment.equals(that.pageMediaFragment);
        }
        return false;
    }

    public final int hashCode() {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            // Single round: the hash is 1000003 XOR the fragment's own hash. Once cached, it is
            // returned unchanged on later calls.
            hash ^= pageMediaFragment.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString()
    {
        if (cachedString == null) {
            // The prefix is the plain "Fragments{", the same one the other fragment wrappers use,
            // so the wrapped fragment's own string is what tells them apart.
            cachedString = "Fragments{"
                    + "pageMediaFragment=" + pageMediaFragment
                    + "}";
        }
        return cachedString;
    }
}
