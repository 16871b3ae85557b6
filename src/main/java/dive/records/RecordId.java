/*
 * Serializable pair of a creation timestamp and a unit id with value equality; equals, hashCode
 * and toString all use both fields. The two-long constructor stores the values directly. The
 * serializer's constructor checks a seen-fields mask before storing them.
 */
package dive.records;

import androidx.compose.runtime.internal.StabilityInferred;

import app.onboarding3.Utils2;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
@StabilityInferred(parameters = 1)
public final class RecordId {
    public static final RecordIdCompanion Companion = new RecordIdCompanion();

    public final long createdTimestamp;

    public final long unitId;

    // Used by the serializer; the low two bits of seenFields mark the fields that were read.
    public RecordId(int seenFields, long createdTimestamp, long unitId) {
        // Both low bits must be set, and higher bits are ignored. A mask of 3 passes. A mask of 1
        // (only createdTimestamp) gives 1 & 3 = 1 and throws a missing-field exception naming the
        // serializer's descriptor.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(
                    seenFields,
                    3,
                    TsbSonarFitRecordIdSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.createdTimestamp = createdTimestamp;
        this.unitId = unitId;
    }

    public RecordId(long createdTimestamp, long unitId) {
        this.createdTimestamp = createdTimestamp;
        this.unitId = unitId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordId)) {
            return false;
        }
        RecordId recordId = (RecordId) obj;
        if (this.createdTimestamp != recordId.createdTimestamp) {
            return false;
        }
        return this.unitId == recordId.unitId;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash as 31 * hash(createdTimestamp) + hash(unitId), matching the
        // fields that equals compares.
        int hashCode = Long.hashCode(this.createdTimestamp) * 31;
        return Long.hashCode(this.unitId) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RecordId(createdTimestamp=");
        builder.append(this.createdTimestamp);
        builder.append(", unitId=");
        return Utils2.appendLongThenString(this.unitId, ")", builder);
    }
}
