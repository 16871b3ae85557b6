/*
 * Holds one review object: a required __typename string plus its ReviewFragments2 wrapper. equals
 * compares both fields. The hash and the printed text are each computed once and then kept.
 */
package app.adapters;

import annotations.CommonUtils;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public final class ReviewItem {
    /**
     * Both entries describe the required String field __typename, with no arguments and no
     * conditions.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String typename;
    public final ReviewFragments2 fragments;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public ReviewItem(String typename, ReviewFragments2 reviewFragments2) {
        CommonUtils.checkNotNullParam(typename,
                "__typename == null");
        this.typename = typename;

        this.fragments = reviewFragments2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ReviewItem)) {
            return false;
        }

        ReviewItem that = (ReviewItem) obj;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            this.cachedHashCode = (0xF4243 ^ this.typename.hashCode());
            // * binds before ^, so this is (1000003 * previous) ^ fragments.hashCode(), and the
            // multiplication wraps on int overflow.
            this.cachedHashCode = 1000003 * this.cachedHashCode ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            // Prints the label "AddReviewToPelsaLin", whatever the typename holds.
            this.cachedToString = "AddReviewToPelsaLin{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
        }

        return this.cachedToString;
    }
}
