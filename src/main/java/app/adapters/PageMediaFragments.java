/*
 * Wraps one required PageMediaFragment with value semantics: equality and hashing defer to it, and
 * the hash and the string form are worked out once and cached in volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PageMediaFragment;

public final class PageMediaFragments {
    public final PageMediaFragment pageMediaFragment;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public PageMediaFragments(PageMediaFragment pageMediaFragment) {
        // Null fails here, which lets equals, hashCode and toString use the fragment without
        // checks.
        CommonUtils.checkNotNullParam(pageMediaFragment, "pageMediaFragment == null");
        this.pageMediaFragment = pageMediaFragment;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof PageMediaFragments) {
                PageMediaFragments that = (PageMediaFragments) obj;
                return this.pageMediaFragment.equals(that.pageMediaFragment);
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Result is 1000003 xor the fragment's hash; if that hash is 1, the cached value is
            // 1000002.
            this.hashCodeCache = 1000003 ^ this.pageMediaFragment.hashCode();
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "Fragments{pageMediaFragment=" + this.pageMediaFragment + "}";
        }

        return this.stringCache;
    }
}
