/*
 * Holds one response object made of a required type name and a wrapper for a review fragment.
 * Equality, hash and text form are each derived from both parts, and the hash and text form are
 * cached on the instance after first use. FIELDS gives the response reader two entries: the plain
 * type-name string and the fragment slot keyed on the same name.
 */
package app.dive.helpers;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;

public final class CallingUserReview2 {



    public final static ResponseField[] FIELDS;
    static {
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    }




    public final          String              typename;

    public final PoiReviewFragments fragments;



    public CallingUserReview2(String str, PoiReviewFragments fragments) {
        // Only the type name is checked for null; the fragments argument is stored as given.
        CommonUtils.checkNotNullParam(str, "__typename == null");
        this.typename = str;
        this.fragments = fragments;
    }



    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CallingUserReview2) {
            CallingUserReview2 callingUserReview = (CallingUserReview2) obj;
            return this.typename.equals(callingUserReview.typename) && this.fragments.equals(callingUserReview.fragments);
        }
        return false;
    }



    public volatile transient int      cachedHashCode;
    /**
     * The flag is written after the value, so a thread that sees the volatile flag set also sees
     * the stored hash; racing threads compute the same number from final fields.
     */
    public volatile transient boolean  hashCodeComputed;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            // Folds the two parts with the 1000003 multiply-xor chain, letting int overflow wrap.
            this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "CallingUserReview{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }
        return this.cachedToString;
    }
}
