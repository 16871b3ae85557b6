/*
 * Immutable value model of an image fragment from a GraphQL response, with ten fields that match
 * the ten FIELDS descriptors. Only the type name is required. marshaller returns a
 * ResponseDispatcher that writes the instance out, and GraphImageMapper2 reads instances through
 * readFragment and wraps them in GraphImageFragments3. equals and hashCode walk the fields in the
 * same order, while hashCode and toString store their results after the first call.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import app.onboarding3.Utils2;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import annotations.CommonUtils;
import app.background.ResponseDispatcher;

public final class GraphImage implements GraphqlFragment {
    /**
     * The descriptors follow the constructor's parameter order, and only __typename is marked
     * non-optional. eventDate is read as the DATETIME custom type to match its DateTime field.
     * associatedEntityType is declared as a string response field, but the class field holds a
     * MediaAssociatedEntityType.
     */
    public static final ResponseField[] FIELDS = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("imageUUID", "imageUUID", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("inappropriateReviewStatus", "inappropriateReviewStatus", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("timezone", "timezone", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forCustomType("eventDate", "eventDate", null, true, CustomType.DATETIME, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("associatedEntityType", "associatedEntityType", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("associatedEntityName", "associatedEntityName", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("entityReferenceId", "entityReferenceId", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forObject("owner", "owner", null, true, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forList("versionedUrls", "versionedUrls", null, true, Collections.emptyList())
    };
    public final String associatedEntityName;
    public final MediaAssociatedEntityType associatedEntityType;
    public final String entityReferenceId;
    public final DateTime eventDate;
    public final String imageUUID;
    public final String inappropriateReviewStatus;
    public final Owner owner;
    public final String timezone;
    public final String typename;
    /**
     * A raw List, stored as the reference passed in. Its own equals and hashCode feed into this
     * object's.
     */
    public final List versionedUrls;
    /**
     * These cache fields are transient, so they are skipped by Java serialization, and volatile,
     * so values written by one thread are seen by others. A concurrent first call only repeats the
     * same deterministic work.
     */
    public transient volatile boolean hashCodeComputed;
    public transient volatile int cachedHashCode;
    public transient volatile String cachedToString;

    public GraphImage(String typename, String imageUUID, String inappropriateReviewStatus, String timezone, DateTime eventDate, MediaAssociatedEntityType associatedEntityType, String associatedEntityName, String entityReferenceId, Owner owner, List versionedUrls) {
        // Only typename is checked. Every other argument may be null, and equals, hashCode and
        // toString treat null field values as valid.
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.imageUUID = imageUUID;
        this.inappropriateReviewStatus = inappropriateReviewStatus;
        this.timezone = timezone;
        this.eventDate = eventDate;
        this.associatedEntityType = associatedEntityType;
        this.associatedEntityName = associatedEntityName;
        this.entityReferenceId = entityReferenceId;
        this.owner = owner;
        this.versionedUrls = versionedUrls;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Each call builds a new ResponseDispatcher around this instance.
        return new ResponseDispatcher(this, 24);
    }

    @Override
    public boolean equals(Object o) {
        // result is never changed, so a full match returns true and any mismatch falls through to
        // the final return false.
        boolean result = true;
        if (o == this) {
            return true;
        } else if (o instanceof GraphImage) {
            GraphImage otherVal = (GraphImage) o;
            String varImageUUID = otherVal.imageUUID;
            // typename is compared directly because the constructor checks it. Each later field
            // uses a null-safe test in which two nulls count as equal, and the chain stops at the
            // first mismatch.
            if (this.typename.equals(otherVal.typename)) {
                if (this.imageUUID == null ? varImageUUID == null : this.imageUUID.equals(varImageUUID)) {
                    String varInappropriateReviewStatus = otherVal.inappropriateReviewStatus;
                    if (this.inappropriateReviewStatus == null ? varInappropriateReviewStatus == null : this.inappropriateReviewStatus.equals(varInappropriateReviewStatus)) {
                        String varTimezone = otherVal.timezone;
                        if (this.timezone == null ? varTimezone == null : this.timezone.equals(varTimezone)) {
                            DateTime varEventDate = otherVal.eventDate;
                            if (this.eventDate == null ? varEventDate == null : this.eventDate.equals(varEventDate)) {
                                MediaAssociatedEntityType varAssociatedEntityType = otherVal.associatedEntityType;
                                if (this.associatedEntityType == null ? varAssociatedEntityType == null : this.associatedEntityType.equals(varAssociatedEntityType)) {
                                    String varAssociatedEntityName = otherVal.associatedEntityName;
                                    if (this.associatedEntityName == null ? varAssociatedEntityName == null : this.associatedEntityName.equals(varAssociatedEntityName)) {
                                        String varEntityReferenceId = otherVal.entityReferenceId;
                                        if (this.entityReferenceId == null ? varEntityReferenceId == null : this.entityReferenceId.equals(varEntityReferenceId)) {
                                            Owner varOwner = otherVal.owner;
                                            if (this.owner == null ? varOwner == null : this.owner.equals(varOwner)) {
                                                List varVersionedUrls = otherVal.versionedUrls;
                                                // Reaching this point means all ten fields matched.
                                                if (this.versionedUrls == null ? varVersionedUrls == null : this.versionedUrls.equals(varVersionedUrls)) {
                                                    return result;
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
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
            // using 0 for null. The fields go in the same order equals uses, so equal objects hash
            // alike. For example, with only typename set and a hash h, the result is (h ^ 1000003)
            // multiplied by 1000003 nine times over, XORed with 0 at each step. Int overflow
            // simply wraps.
            int varHash = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.imageUUID == null ? 0 : this.imageUUID.hashCode());
            String inappropriateReviewStatus = this.inappropriateReviewStatus;
            int varHash2 = (varHash * 1000003) ^ (inappropriateReviewStatus == null ? 0 : inappropriateReviewStatus.hashCode());
            String timezone = this.timezone;
            int varHash3 = (varHash2 * 1000003) ^ (timezone == null ? 0 : timezone.hashCode());
            DateTime eventDate = this.eventDate;
            int varHash4 = (varHash3 * 1000003) ^ (eventDate == null ? 0 : eventDate.hashCode());
            MediaAssociatedEntityType mediaAssociatedEntityType = this.associatedEntityType;
            int varHash5 = (varHash4 * 1000003) ^ (mediaAssociatedEntityType == null ? 0 : mediaAssociatedEntityType.hashCode());
            String associatedEntityName = this.associatedEntityName;
            int varHash6 = (varHash5 * 1000003) ^ (associatedEntityName == null ? 0 : associatedEntityName.hashCode());
            String entityReferenceId = this.entityReferenceId;
            int varHash7 = (varHash6 * 1000003) ^ (entityReferenceId == null ? 0 : entityReferenceId.hashCode());
            Owner owner = this.owner;
            int varHash8 = (varHash7 * 1000003) ^ (owner == null ? 0 : owner.hashCode());
            List versionedUrls = this.versionedUrls;
            // The last field is folded in here. The flag set next lets later calls skip the whole
            // computation.
            this.cachedHashCode = (varHash8 * 1000003) ^ (versionedUrls != null ? versionedUrls.hashCode() : 0);
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // Fields are listed in constructor order. Null values print as "null" because
            // StringBuilder.append writes that text for null references.
            StringBuilder sb = new StringBuilder();
            sb.append("GraphImage{__typename=");
            sb.append(this.typename);
            sb.append(", imageUUID=");
            sb.append(this.imageUUID);
            sb.append(", inappropriateReviewStatus=");
            sb.append(this.inappropriateReviewStatus);
            sb.append(", timezone=");
            sb.append(this.timezone);
            sb.append(", eventDate=");
            sb.append(this.eventDate);
            sb.append(", associatedEntityType=");
            sb.append(this.associatedEntityType);
            sb.append(", associatedEntityName=");
            sb.append(this.associatedEntityName);
            sb.append(", entityReferenceId=");
            sb.append(this.entityReferenceId);
            sb.append(", owner=");
            sb.append(this.owner);
            sb.append(", versionedUrls=");
            // Utils2.appendListThenString receives the closing text, the list and the builder. Its
            // return value becomes the cached string, so the builder work happens only on the
            // first call.
            this.cachedToString = Utils2.appendListThenString("}", this.versionedUrls, sb);
        }
        return this.cachedToString;
    }
}
