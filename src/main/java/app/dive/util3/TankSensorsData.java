/*
 * Pairs merged sensor records, a list of rows of doubles, with a TankSensors value in final
 * fields, and gives the pair value equality over both fields.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors;

import java.util.List;

public final class TankSensorsData {
    public final List<List<Double>> mergedRecords;
    public final TankSensors tankSensors;

    public TankSensorsData(List<List<Double>> mergedRecords, TankSensors tankSensors) {
        this.mergedRecords = mergedRecords;
        this.tankSensors = tankSensors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TankSensorsData)) {
            return false;
        }
        TankSensorsData mergedData = (TankSensorsData) obj;
        // Both fields are dereferenced here, so a null field throws NullPointerException. List
        // equality compares the rows pairwise in order.
        if (!mergedRecords.equals(mergedData.mergedRecords)) {
            return false;
        }
        if (!tankSensors.equals(mergedData.tankSensors)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the records hash plus the sensors hash; for example, hashes 2 and 5
        // give 67. It agrees with equals because both use the same two fields.
        int result = mergedRecords.hashCode();
        result *= 31;
        result += tankSensors.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "TankSensorsData(mergedRecords=" + mergedRecords + ", tankSensors=" + tankSensors + ")";
    }
}
