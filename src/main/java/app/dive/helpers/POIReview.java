/*
 * Holds one review record read from a GraphQL response: author, reviewed site, media, rating,
 * counts, dates and flags. The static FIELDS table lists the fourteen response fields in the same
 * order as the constructor parameters and instance fields, and marks which may be absent. The
 * constructor enforces that split by null-checking every required reference field. equals and
 * hashCode cover all fourteen fields, use null-safe comparison only for the two optional ones, and
 * cache their results lazily. marshaller hands the instance to a FieldCodec.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

import org.joda.time.DateTime;

public final class POIReview implements com.apollographql.apollo.api.GraphqlFragment {

    /**
     * Each entry's position matches the corresponding constructor parameter. Only editDate and
     * reviewText pass true for the optional flag.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

    public final String typename;

    public final boolean callerMarkedHelpful;

    public final String poiUUID;

    public final int divesAtSite;

    /**
     * Nullable, matching its optional entry in FIELDS; equals and hashCode treat two nulls as
     * equal.
     */
    public final DateTime editDate;

    public final int helpfulCount;

    public final Media2 media;

    public final Long reviewId;

    /**
     * Nullable like editDate; every other reference field is guaranteed non-null by the
     * constructor.
     */
    public final String reviewText;

    public final ReviewedBy reviewedBy;

    public final int starRating;

    public final DateTime submissionDate;

    public final ReviewedSite reviewedSite;

    public final boolean hidden;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    static {
        // Both date fields are declared with the OFFSETDATETIME custom scalar and are held here as
        // Joda DateTime values. reviewId uses the LONG custom scalar and is held as a boxed Long.
        CustomType offsetDateTime = CustomType.OFFSETDATETIME;
        FIELDS = new com.apollographql.apollo.api.ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("callerMarkedHelpful", "callerMarkedHelpful", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("poiUUID", "poiUUID", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("divesAtSite", "divesAtSite", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("editDate", "editDate", null, true, offsetDateTime, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("helpfulCount", "helpfulCount", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forObject("media", "media", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("reviewId", "reviewId", null, false, CustomType.LONG, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forString("reviewText", "reviewText", null, true, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forObject("reviewedBy", "reviewedBy", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forInt("starRating", "starRating", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("submissionDate", "submissionDate", null, false, offsetDateTime, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forObject("reviewedSite", "reviewedSite", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forBoolean("hidden", "hidden", null, false, Collections.emptyList())
        };
    }

    /**
     * Null-checks typename, poiUUID, media, reviewId, reviewedBy, submissionDate and reviewedSite,
     * and checkNotNull throws with a message naming the field. editDate and reviewText are stored
     * even when null. Primitive parameters cannot be null, so the booleans and ints need no
     * checks.
     */
    public POIReview(String typename, boolean callerMarkedHelpful, String poiUUID, int divesAtSite, DateTime editDate,
            int helpfulCount, Media2 media, Long reviewId, String reviewText, ReviewedBy reviewedBy, int starRating,
            DateTime submissionDate, ReviewedSite reviewedSite, boolean hidden) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.callerMarkedHelpful = callerMarkedHelpful;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(poiUUID, "poiUUID == null");
        this.poiUUID = poiUUID;
        this.divesAtSite = divesAtSite;
        this.editDate = editDate;
        this.helpfulCount = helpfulCount;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(media, "media == null");
        this.media = media;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(reviewId, "reviewId == null");
        this.reviewId = reviewId;
        this.reviewText = reviewText;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(reviewedBy, "reviewedBy == null");
        this.reviewedBy = reviewedBy;
        this.starRating = starRating;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(submissionDate, "submissionDate == null");
        this.submissionDate = submissionDate;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(reviewedSite, "reviewedSite == null");
        this.reviewedSite = reviewedSite;
        this.hidden = hidden;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        FieldCodec fieldCodec = new FieldCodec(this, 0);
        return fieldCodec;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof POIReview)) {
            return false;
        }
        POIReview other = (POIReview) object;
        // Primitives are compared with != and the required references with equals directly. Only
        // editDate and reviewText go through the null-aware ternary; the rest rely on the
        // constructor's checks.
        if (!this.typename.equals(other.typename)
                || this.callerMarkedHelpful != other.callerMarkedHelpful
                || !this.poiUUID.equals(other.poiUUID)
                || this.divesAtSite != other.divesAtSite
                || !(this.editDate == null ? other.editDate == null : this.editDate.equals(other.editDate))
                || this.helpfulCount != other.helpfulCount
                || !this.media.equals(other.media)
                || !this.reviewId.equals(other.reviewId)
                || !(this.reviewText == null ? other.reviewText == null : this.reviewText.equals(other.reviewText))
                || !this.reviewedBy.equals(other.reviewedBy)
                || this.starRating != other.starRating
                || !this.submissionDate.equals(other.submissionDate)
                || !this.reviewedSite.equals(other.reviewedSite)
                || this.hidden != other.hidden) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            // Booleans enter through Boolean.hashCode, which is 1231 for true and 1237 for false.
            // Ints are XORed in as their own value, so a starRating of 5 XORs in 5 before the
            // multiply.
            hash = (hash ^ Boolean.valueOf(this.callerMarkedHelpful).hashCode()) * 1000003;
            hash = (hash ^ this.poiUUID.hashCode()) * 1000003;
            hash = (hash ^ this.divesAtSite) * 1000003;
            DateTime dateTime = this.editDate;
            // A null editDate contributes 0, as does a null reviewText below. This keeps the hash
            // consistent with equals treating two nulls as equal.
            hash = (hash ^ (dateTime == null ? 0 : dateTime.hashCode())) * 1000003;
            hash = (hash ^ this.helpfulCount) * 1000003;
            hash = (hash ^ this.media.hashCode()) * 1000003;
            hash = (hash ^ this.reviewId.hashCode()) * 1000003;
            String str = this.reviewText;
            hash = (hash ^ (str != null ? str.hashCode() : 0)) * 1000003;
            hash = (hash ^ this.reviewedBy.hashCode()) * 1000003;
            hash = (hash ^ this.starRating) * 1000003;
            hash = (hash ^ this.submissionDate.hashCode()) * 1000003;
            hash = (hash ^ this.reviewedSite.hashCode()) * 1000003;
            // The last field is XORed in without a trailing multiply. cachedHashCode is written
            // before the flag, so any reader that sees the flag also sees the hash.
            this.cachedHashCode = hash ^ Boolean.valueOf(this.hidden).hashCode();
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder sb = new StringBuilder("POIReview{__typename=");
            sb.append(this.typename);
            sb.append(", callerMarkedHelpful=");
            sb.append(this.callerMarkedHelpful);
            sb.append(", poiUUID=");
            sb.append(this.poiUUID);
            sb.append(", divesAtSite=");
            sb.append(this.divesAtSite);
            sb.append(", editDate=");
            sb.append(this.editDate);
            sb.append(", helpfulCount=");
            sb.append(this.helpfulCount);
            sb.append(", media=");
            sb.append(this.media);
            sb.append(", reviewId=");
            sb.append(this.reviewId);
            sb.append(", reviewText=");
            sb.append(this.reviewText);
            sb.append(", reviewedBy=");
            sb.append(this.reviewedBy);
            sb.append(", starRating=");
            sb.append(this.starRating);
            sb.append(", submissionDate=");
            sb.append(this.submissionDate);
            sb.append(", reviewedSite=");
            sb.append(this.reviewedSite);
            sb.append(", hidden=");
            // Utils2.appendBooleanThenString receives the closing brace, the builder and hidden,
            // and its return value becomes the cached text.
            this.cachedToString = Utils2.appendBooleanThenString("}", sb, this.hidden);
        }
        return this.cachedToString;
    }
}
