/*
 * Returns the shared serializer instance that RecordId.Companion exposes for RecordId.
 */
package dive.records;

import kotlinx.serialization.KSerializer;

public final class RecordIdCompanion {
    public final KSerializer serializer() {
        return TsbSonarFitRecordIdSerializer.INSTANCE;
    }
}
