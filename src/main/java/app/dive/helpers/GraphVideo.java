/*
 * Immutable GraphQL fragment describing a video: its timezone, event date, associated entity,
 * owner, media id, description, thumbnail, title and url. FIELDS lists the twelve response fields
 * in constructor order. __typename and url are the only required fields, and the constructor
 * checks both. Writing is handed to a marshaller object, and the hash and string form are computed
 * on first use and then cached.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType;
import app.onboarding3.Utils2;
import app.devicesync.DeviceSyncHandler;

import java.util.Collections;

import org.joda.time.DateTime;

public final class GraphVideo implements com.apollographql.apollo.api.GraphqlFragment
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("timezone", "timezone", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("eventDate", "eventDate", null, true, CustomType.DATETIME, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("associatedEntityType", "associatedEntityType", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("associatedEntityName", "associatedEntityName", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("entityReferenceId", "entityReferenceId", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("owner", "owner", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("mediaId", "mediaId", null, true, CustomType.LONG, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("desc", "desc", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("url", "url", null, false, Collections.emptyList())
    };
    public final String typename;
    /**
     * Held as a separate string, and nothing in this class relates it to the zone inside
     * eventDate.
     */
    public final String timezone;
    /**
     * Joda DateTime equality compares both the instant and the chronology, including the time
     * zone. The same moment in two different zones is therefore unequal here.
     */
    public final DateTime eventDate;
    public final MediaAssociatedEntityType associatedEntityType;
    public final String associatedEntityName;
    public final String entityReferenceId;
    /**
     * Nested Owner object, null when absent, compared and hashed through Owner's own members.
     */
    public final Owner owner;
    /**
     * Boxed Long, so a missing id stays null and is unequal to an id of 0. In hashCode, however,
     * null and 0 both contribute 0.
     */
    public final Long mediaId;
    public final String desc;
    public final String thumbnailUrl;
    public final String title;
    public final String url;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public GraphVideo(String typename, String timezone, DateTime eventDate,
                      MediaAssociatedEntityType associatedEntityType, String associatedEntityName,
                      String entityReferenceId, Owner owner, Long mediaId, String desc,
                      String thumbnailUrl, String title, String url) {
        // typename is checked before any field is assigned and url is checked last. A null in
        // either aborts construction, so no partly built instance is returned.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.timezone = timezone;
        this.eventDate = eventDate;
        this.associatedEntityType = associatedEntityType;
        this.associatedEntityName = associatedEntityName;
        this.entityReferenceId = entityReferenceId;
        this.owner = owner;
        this.mediaId = mediaId;
        this.desc = desc;
        this.thumbnailUrl = thumbnailUrl;
        this.title = title;
        // url is required in FIELDS as well, and this check is why equals and hashCode can use url
        // without a null test.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(url, "url == null");
        this.url = url;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // A new DeviceSyncHandler bound to this instance is created on every call.
        return new DeviceSyncHandler(this, 28);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GraphVideo) {
            GraphVideo that = (GraphVideo) obj;
            // Fields are compared in declaration order, and the chain stops at the first
            // difference. typename and url are compared directly because the constructor
            // guarantees both are non-null.
            return typename.equals(that.typename)
                    && (timezone == null ? that.timezone == null : timezone.equals(that.timezone))
                    && (eventDate == null ? that.eventDate == null : eventDate.equals(that.eventDate))
                    && (associatedEntityType == null ? that.associatedEntityType == null : associatedEntityType.equals(that.associatedEntityType))
                    && (associatedEntityName == null ? that.associatedEntityName == null : associatedEntityName.equals(that.associatedEntityName))
                    && (entityReferenceId == null ? that.entityReferenceId == null : entityReferenceId.equals(that.entityReferenceId))
                    && (owner == null ? that.owner == null : owner.equals(that.owner))
                    && (mediaId == null ? that.mediaId == null : mediaId.equals(that.mediaId))
                    && (desc == null ? that.desc == null : desc.equals(that.desc))
                    && (thumbnailUrl == null ? that.thumbnailUrl == null : thumbnailUrl.equals(that.thumbnailUrl))
                    && (title == null ? that.title == null : title.equals(that.title))
                    && url.equals(that.url);
        }
        return false;
    }

    public final int hashCode() {
        // Twelve rounds of multiplying by 1000003 and then XORing. Nullable fields contribute 0,
        // so two videos whose optional fields are all null and whose typenames match still hash
        // differently when their urls differ.
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            hash ^= typename.hashCode();
            hash *= 1000003;
            hash ^= (timezone == null) ? 0 : timezone.hashCode();
            hash *= 1000003;
            hash ^= (eventDate == null) ? 0 : eventDate.hashCode();
            hash *= 1000003;
            hash ^= (associatedEntityType == null) ? 0 : associatedEntityType.hashCode();
            hash *= 1000003;
            hash  ^= (associatedEntityName == null) ? 0 : associatedEntityName.hashCode();
            hash *= 1000003;
            hash  ^= (entityReferenceId == null) ? 0 : entityReferenceId.hashCode();
            hash *= 1000003;
            hash  ^= (owner == null) ? 0 : owner.hashCode();
            hash *= 1000003;
            hash  ^= (mediaId == null) ? 0 : mediaId.hashCode();
            hash *= 1000003;
            hash  ^= (desc == null) ? 0 : desc.hashCode();
            hash *= 1000003;
            hash  ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
            hash *= 1000003;
            hash  ^= (title == null) ? 0 : title.hashCode();
            hash *= 1000003;
            hash  ^= url.hashCode();
            cachedHash = hash;
            // Written after cachedHash, so a reader that sees true through this volatile flag also
            // sees the finished value.
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString() {
        if (cachedString == null) {
            // The builder carries every field up to ", url=", while url and the closing brace are
            // passed separately to Utils2.appendTwoStrings. The result is kept after the first
            // call.
            cachedString = Utils2.appendTwoStrings(new StringBuilder("GraphVideo{__typename=").append(typename)
                    .append(", timezone=").append(timezone)
                    .append(", eventDate=").append(eventDate)
                    .append(", associatedEntityType=").append(associatedEntityType)
                    .append(", associatedEntityName=").append(associatedEntityName)
                    .append(", entityReferenceId=").append(entityReferenceId)
                    .append(", owner=").append(owner)
                    .append(", mediaId=").append(mediaId)
                    .append(", desc=").append(desc)
                    .append(", thumbnailUrl=").append(thumbnailUrl)
                    .append(", title=").append(title)
                    .append(", url="), url, "}");
        }
        return cachedString;
    }
}
