/*
 * Represents the site branch of the SiteOrPoi union: a required __typename plus fourteen optional
 * site properties, whose Apollo descriptors sit in FIELDS in the same order as the constructor
 * parameters. equals, hashCode and toString walk the fields in that order. equals stops at the
 * first mismatch, while hashCode and toString are computed once and cached in transient volatile
 * fields. marshaller supplies the writer used when the object is serialized back.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;
import com.garmin.android.apps.dive.type.CountryCode;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

import java.util.Collections;
import java.util.List;

public final class AsSite3 implements SiteOrPoi {
    /**
     * Only __typename is declared with optional false; the other fourteen entries are optional,
     * which is why every field but typename may be null and is compared and hashed with a null
     * test. The factory method picks the reader per entry: maxDepth and elasticsearchScore are
     * read as doubles, and altNames, expLevels and tags as lists.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("altNames", "altNames", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("callingUserReview", "callingUserReview", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("expLevels", "expLevels", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("location", "location", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("maxDepth", "maxDepth", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("medias", "medias", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("stats", "stats", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("tags", "tags", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("elasticsearchScore", "elasticsearchScore", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("reviewStats", "reviewStats", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("mapPreviewImage", "mapPreviewImage", null, true, Collections.emptyList())};
    public final String typename;
    /**
     * Raw List, so element types are not checked here. Equality and hashing use the list's own
     * equals and hashCode, which the List contract makes element-by-element and order-sensitive.
     */
    public final List altNames;
    public final CallingUserReview2 callingUserReview;
    public final CountryCode countryCode;
    public final List expLevels;
    public final Location4 location;
    /**
     * Boxed Double so that an absent depth stays null. Double.equals treats two NaN values as
     * equal and 0.0 and -0.0 as different, and that behavior carries into equals here.
     */
    public final Double maxDepth;
    public final String name;
    public final MediaNode medias;
    public final Stats3 stats;
    public final List tags;
    public final String uuid;
    public final Double elasticsearchScore;
    public final ReviewStats3 reviewStats;
    public final MapPreviewImage2 mapPreviewImage;
    /**
     * Holds the hash, meaningful only once hashCodeComputed is true. Transient keeps it out of
     * serialized form, and volatile makes the write visible to other threads.
     */
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    /**
     * Null means the text has not been built yet. Since every data field is final, a built string
     * never needs rebuilding.
     */
    public transient volatile String cachedToString;

    /**
     * typename must not be null because equals and hashCode call methods on it directly without a
     * test. All other arguments, including the three lists, are stored as given.
     */
    public AsSite3(String typename, List altNames, CallingUserReview2 callingUserReview, CountryCode countryCode, List expLevels, Location4 location, Double maxDepth, String name, MediaNode medias, Stats3 stats, List tags, String uuid, Double elasticsearchScore, ReviewStats3 reviewStats, MapPreviewImage2 mapPreviewImage) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.altNames = altNames;
        this.callingUserReview = callingUserReview;
        this.countryCode = countryCode;
        this.expLevels = expLevels;
        this.location = location;
        this.maxDepth = maxDepth;
        this.name = name;
        this.medias = medias;
        this.stats = stats;
        this.tags = tags;
        this.uuid = uuid;
        this.elasticsearchScore = elasticsearchScore;
        this.reviewStats = reviewStats;
        this.mapPreviewImage = mapPreviewImage;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
        // A new FieldCodec wrapping this instance with the argument 9 is returned on each call.
        return new FieldCodec(this, 9);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AsSite3) {
            AsSite3 other = (AsSite3) o;
            String typename = other.typename;
            if (this.typename.equals(typename)) {
                List altNames = other.altNames;
                // Each nested check falls through to the shared return false below once a field
                // differs. The deepest line is reached only when typename and the next thirteen
                // fields all match.
                if (this.altNames == null ? altNames == null : this.altNames.equals(altNames)) {
                    CallingUserReview2 callingUserReview = other.callingUserReview;
                    if (this.callingUserReview == null ? callingUserReview == null : this.callingUserReview.equals(callingUserReview)) {
                        CountryCode countryCode = other.countryCode;
                        if (this.countryCode == null ? countryCode == null : this.countryCode.equals(countryCode)) {
                            List expLevels = other.expLevels;
                            if (this.expLevels == null ? expLevels == null : this.expLevels.equals(expLevels)) {
                                Location4 location = other.location;
                                if (this.location == null ? location == null : this.location.equals(location)) {
                                    Double maxDepth = other.maxDepth;
                                    if (this.maxDepth == null ? maxDepth == null : this.maxDepth.equals(maxDepth)) {
                                        String name = other.name;
                                        if (this.name == null ? name == null : this.name.equals(name)) {
                                            MediaNode medias = other.medias;
                                            if (this.medias == null ? medias == null : this.medias.equals(medias)) {
                                                Stats3 stats = other.stats;
                                                if (this.stats == null ? stats == null : this.stats.equals(stats)) {
                                                    List tags = other.tags;
                                                    if (this.tags == null ? tags == null : this.tags.equals(tags)) {
                                                        String uuid = other.uuid;
                                                        if (this.uuid == null ? uuid == null : this.uuid.equals(uuid)) {
                                                            Double elasticsearchScore = other.elasticsearchScore;
                                                            if (this.elasticsearchScore == null ? elasticsearchScore == null : this.elasticsearchScore.equals(elasticsearchScore)) {
                                                                ReviewStats3 reviewStats = other.reviewStats;
                                                                if (this.reviewStats == null ? reviewStats == null : this.reviewStats.equals(reviewStats)) {
                                                                    MapPreviewImage2 mapPreviewImage = other.mapPreviewImage;
                                                                    // The last field decides the result directly: both
                                                                    // must be null, or equal by mapPreviewImage.equals.
                                                                    return this.mapPreviewImage == null ? mapPreviewImage == null : this.mapPreviewImage.equals(mapPreviewImage);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when any of the fourteen checks before mapPreviewImage fails.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Builds the hash by starting from (typename hash ^ 1000003) * 1000003 and then applying
        // hash = (hash ^ fieldHash) * 1000003 per field in FIELDS order. Null counts as 0, and int
        // overflow simply wraps. For typename "a", the start value is -754380058.
        if (!this.hashCodeComputed) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int altNamesHash = this.altNames == null ? 0 : this.altNames.hashCode();
            // Each multiply by 1000003 makes a field's position count. Swapping the values of two
            // same-typed fields, such as name and uuid, changes the hash even though the set of
            // values is the same.
            hash = (hash ^ altNamesHash) * 1000003;
            CallingUserReview2 callingUserReview = this.callingUserReview;
            int callingUserReviewHash;
            // A null object field contributes 0, just like an object whose hashCode is 0. equals
            // still tells them apart, so only the hash collides.
            if (callingUserReview == null) {
                callingUserReviewHash = 0;
            } else {
                callingUserReviewHash = callingUserReview.hashCode();
            }

            hash = (hash ^ callingUserReviewHash) * 1000003;
            CountryCode countryCode = this.countryCode;
            int countryCodeHash;
            if (countryCode == null) {
                countryCodeHash = 0;
            } else {
                countryCodeHash = countryCode.hashCode();
            }

            hash = (hash ^ countryCodeHash) * 1000003;
            List expLevels = this.expLevels;
            int expLevelsHash;
            if (expLevels == null) {
                expLevelsHash = 0;
            } else {
                expLevelsHash = expLevels.hashCode();
            }

            hash = (hash ^ expLevelsHash) * 1000003;
            Location4 location = this.location;
            int locationHash;
            if (location == null) {
                locationHash = 0;
            } else {
                locationHash = location.hashCode();
            }

            hash = (hash ^ locationHash) * 1000003;
            Double maxDepth = this.maxDepth;
            int maxDepthHash;
            if (maxDepth == null) {
                maxDepthHash = 0;
            } else {
                maxDepthHash = maxDepth.hashCode();
            }

            hash = (hash ^ maxDepthHash) * 1000003;
            String name = this.name;
            int nameHash;
            if (name == null) {
                nameHash = 0;
            } else {
                nameHash = name.hashCode();
            }

            hash = (hash ^ nameHash) * 1000003;
            MediaNode medias = this.medias;
            int mediasHash;
            if (medias == null) {
                mediasHash = 0;
            } else {
                mediasHash = medias.hashCode();
            }

            hash = (hash ^ mediasHash) * 1000003;
            Stats3 stats = this.stats;
            int statsHash;
            if (stats == null) {
                statsHash = 0;
            } else {
                statsHash = stats.hashCode();
            }

            hash = (hash ^ statsHash) * 1000003;
            List tags = this.tags;
            int tagsHash;
            if (tags == null) {
                tagsHash = 0;
            } else {
                tagsHash = tags.hashCode();
            }

            hash = (hash ^ tagsHash) * 1000003;
            String uuid = this.uuid;
            int uuidHash;
            if (uuid == null) {
                uuidHash = 0;
            } else {
                uuidHash = uuid.hashCode();
            }

            hash = (hash ^ uuidHash) * 1000003;
            Double elasticsearchScore = this.elasticsearchScore;
            int elasticsearchScoreHash;
            if (elasticsearchScore == null) {
                elasticsearchScoreHash = 0;
            } else {
                elasticsearchScoreHash = elasticsearchScore.hashCode();
            }

            hash = (hash ^ elasticsearchScoreHash) * 1000003;
            ReviewStats3 reviewStats = this.reviewStats;
            int reviewStatsHash;
            if (reviewStats == null) {
                reviewStatsHash = 0;
            } else {
                reviewStatsHash = reviewStats.hashCode();
            }

            hash = (hash ^ reviewStatsHash) * 1000003;
            MapPreviewImage2 mapPreviewImage = this.mapPreviewImage;
            int mapPreviewImageHash;
            if (mapPreviewImage == null) {
                mapPreviewImageHash = 0;
            } else {
                mapPreviewImageHash = mapPreviewImage.hashCode();
            }

            // The final step XORs in mapPreviewImage without a trailing multiply. The flag is set
            // only after the value, so concurrent readers that see it true read a complete hash.
            this.cachedHashCode = hash ^ mapPreviewImageHash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            // String concatenation prints null fields as "null". Nested objects and lists print
            // through their own toString.
            this.cachedToString = "AsSite{__typename=" + this.typename + ", altNames=" + this.altNames + ", callingUserReview=" + this.callingUserReview + ", countryCode=" + this.countryCode + ", expLevels=" + this.expLevels + ", location=" + this.location + ", maxDepth=" + this.maxDepth + ", name=" + this.name + ", medias=" + this.medias + ", stats=" + this.stats + ", tags=" + this.tags + ", uuid=" + this.uuid + ", elasticsearchScore=" + this.elasticsearchScore + ", reviewStats=" + this.reviewStats + ", mapPreviewImage=" + this.mapPreviewImage + "}";
        }

        return this.cachedToString;
    }

}
