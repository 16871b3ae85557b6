/*
 * Immutable GraphQL result node for a dive site in a point-of-interest search. It holds names,
 * country, location, depth, stats, tags, scores, experience levels, review data, a map preview
 * image and the calling user's review. FIELDS lists the fourteen response fields in the same order
 * as the constructor parameters, and equals, hashCode and toString use that order too. Only
 * __typename is required, and any other value may be null. The hash and string form are computed
 * lazily and cached on the instance.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CountryCode;

import java.util.Collections;
import java.util.List;

public final class AsSite implements PoiSearchResult {
    /**
     * Every entry except __typename is marked optional, so the constructor may receive null for
     * any of them. countryCode is declared as a string field, but the instance keeps a
     * CountryCode.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("altNames", "altNames", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("location", "location", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forDouble("maxDepth", "maxDepth", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("name", "name", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("stats", "stats", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("tags", "tags", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forDouble("elasticsearchScore", "elasticsearchScore", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("expLevels", "expLevels", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("reviewStats", "reviewStats", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("mapPreviewImage", "mapPreviewImage", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("callingUserReview", "callingUserReview", null, true, Collections.emptyList())
    };
    public final String typename;
    /**
     * Raw List, so the element type is not enforced here. Equality and hashing use the list's own
     * equals and hashCode, so lists with equal elements in the same order match.
     */
    public final List altNames;
    public final CountryCode countryCode;
    public final Location2 location;
    /**
     * Boxed so that an absent depth stays null instead of becoming 0.0. Double.equals treats two
     * NaN values as equal and treats 0.0 and -0.0 as different.
     */
    public final Double maxDepth;
    public final String name;
    public final Stats stats;
    public final List tags;
    public final String uuid;
    /**
     * Boxed like maxDepth, so a missing score is null rather than zero.
     */
    public final Double elasticsearchScore;
    public final List expLevels;
    public final ReviewStats2 reviewStats;
    public final MapPreviewImage mapPreviewImage;
    public final CallingUserReview callingUserReview;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    /**
     * hashCode writes this flag after cachedHash, so a thread that reads true through this
     * volatile flag also sees the finished hash.
     */
    public transient volatile boolean hashCalculated;

    public AsSite(String typename, List altNames, CountryCode countryCode, Location2 location,
                  Double maxDepth, String name, Stats stats, List tags, String uuid,
                  Double elasticsearchScore, List expLevels, ReviewStats2 reviewStats,
                  MapPreviewImage mapPreviewImage, CallingUserReview callingUserReview)
    {
        // Only the typename is validated. Every other argument, including null lists, is stored
        // exactly as given, and the lists are kept by reference.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.altNames = altNames;
        this.countryCode = countryCode;
        this.location = location;
        this.maxDepth = maxDepth;
        this.name = name;
        this.stats = stats;
        this.tags = tags;
        this.uuid = uuid;
        this.elasticsearchScore = elasticsearchScore;
        this.expLevels = expLevels;
        this.reviewStats = reviewStats;
        this.mapPreviewImage = mapPreviewImage;
        this.callingUserReview = callingUserReview;
    }
    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // Every call returns a new GasListRowRecompose bound to this instance. That object is the
        // ResponseFieldMarshaller, so the writing itself is left to it.
        return new GasListRowRecompose(this, 14);
    }
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AsSite)) {
            return false;
        }
        AsSite that = (AsSite) obj;
        // typename is compared directly because the constructor rejects null. Each other field
        // matches when both sides are null or when its equals returns true, and the chain stops at
        // the first mismatch.
        return this.typename.equals(that.typename)
                && (this.altNames == null ? that.altNames == null : this.altNames.equals(that.altNames))
                && (this.countryCode == null ? that.countryCode == null : this.countryCode.equals(that.countryCode))
                && (this.location == null ? that.location == null : this.location.equals(that.location))
                && (this.maxDepth == null ? that.maxDepth == null : this.maxDepth.equals(that.maxDepth))
                && (this.name == null ? that.name == null : this.name.equals(that.name))
                && (this.stats == null ? that.stats == null : this.stats.equals(that.stats))
                && (this.tags == null ? that.tags == null : this.tags.equals(that.tags))
                && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid))
                && (this.elasticsearchScore == null ? that.elasticsearchScore == null : this.elasticsearchScore.equals(that.elasticsearchScore))
                && (this.expLevels == null ? that.expLevels == null : this.expLevels.equals(that.expLevels))
                && (this.reviewStats == null ? that.reviewStats == null : this.reviewStats.equals(that.reviewStats))
                && (this.mapPreviewImage == null ? that.mapPreviewImage == null : this.mapPreviewImage.equals(that.mapPreviewImage))
                && (this.callingUserReview == null ? that.callingUserReview == null : this.callingUserReview.equals(that.callingUserReview));
    }
    public final int hashCode() {
        if (!hashCalculated) {
            int hash = 1;
            // Each of the fourteen fields is folded in by multiplying by 1000003 and then XORing
            // in its hash, or 0 when the field is null. Field order therefore matters: swapping
            // the values of name and uuid changes the result.
            hash *= 1000003;
            hash ^= typename.hashCode();
            hash *= 1000003;
            hash ^= (altNames == null) ? 0 : altNames.hashCode();
            hash *= 1000003;
            hash ^= (countryCode == null) ? 0 : countryCode.hashCode();
            hash *= 1000003;
            hash ^= (location == null) ? 0 : location.hashCode();
            hash *= 1000003;
            hash ^= (maxDepth == null) ? 0 : maxDepth.hashCode();
            hash *= 1000003;
            hash ^= (name == null) ? 0 : name.hashCode();
            hash *= 1000003;
            hash ^= (stats == null) ? 0 : stats.hashCode();
            hash *= 1000003;
            hash ^= (tags == null) ? 0 : tags.hashCode();
            hash *= 1000003;
            hash ^= (uuid == null) ? 0 : uuid.hashCode();
            hash *= 1000003;
            hash ^= (elasticsearchScore == null) ? 0 : elasticsearchScore.hashCode();
            hash *= 1000003;
            hash ^= (expLevels == null) ? 0 : expLevels.hashCode();
            hash *= 1000003;
            hash ^= (reviewStats == null) ? 0 : reviewStats.hashCode();
            hash *= 1000003;
            hash ^= (mapPreviewImage == null) ? 0 : mapPreviewImage.hashCode();
            hash *= 1000003;
            hash ^= (callingUserReview == null) ? 0 : callingUserReview.hashCode();
            // The result is stored, so a later change inside one of the lists does not alter the
            // hash returned afterwards.
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }
    public final String toString() {
        if (cachedString == null) {
            // Built once with plain concatenation. Null fields print as "null", and each nested
            // object contributes its own toString as it stood at the first call.
            cachedString = "AsSite{"
                    + "__typename=" + this.typename + ", "
                    + "altNames=" + this.altNames + ", "
                    + "countryCode=" + this.countryCode + ", "
                    + "location=" + this.location + ", "
                    + "maxDepth=" + this.maxDepth + ", "
                    + "name=" + this.name + ", "
                    + "stats=" + this.stats + ", "
                    + "tags=" + this.tags + ", "
                    + "uuid=" + this.uuid + ", "
                    + "elasticsearchScore=" + this.elasticsearchScore + ", "
                    + "expLevels=" + this.expLevels + ", "
                    + "reviewStats=" + this.reviewStats + ", "
                    + "mapPreviewImage=" + this.mapPreviewImage + ", "
                    + "callingUserReview=" + this.callingUserReview
                    + "}";
        }
        return this.cachedString;
    }
}
