/*
 * Holds one required reviewer profile fragment and gives it value semantics: equality, hashing and
 * printing delegate to the profile, with the hash and text cached.
 */
package app.dive.helpers;

public final class ReviewPlayerProfileFragments {
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final ReviewPlayerProfile reviewPlayerProfile;

    public ReviewPlayerProfileFragments(ReviewPlayerProfile reviewPlayerProfile) {
        // Null is rejected so the profile can be used below without checks.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(reviewPlayerProfile, "reviewPlayerProfile == null");
        this.reviewPlayerProfile = reviewPlayerProfile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReviewPlayerProfileFragments)) {
            return false;
        }
        // Any ReviewPlayerProfileFragments with an equal profile is equal.
        return this.reviewPlayerProfile.equals(((ReviewPlayerProfileFragments) obj).reviewPlayerProfile);
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Profile hash XOR 1000003, written before the flag so readers that see the flag also
            // see the hash.
            this.$hashCode = this.reviewPlayerProfile.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "Fragments{reviewPlayerProfile=" + this.reviewPlayerProfile + "}";
        }
        return this.$toString;
    }
}
