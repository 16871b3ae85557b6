/*
 * Gives static access to the shared DiveDatabase, failing fast with a RuntimeException while
 * DiveDatabase.instance is still null.
 */
package app.database2;

import com.garmin.android.apps.dive.database.DiveDatabase;

public abstract class DiveDatabaseAccess {
    public static DiveDatabase getInstance() {
        DiveDatabase diveDatabase = DiveDatabase.instance;
        if (diveDatabase != null) {
            return diveDatabase;
        }
        throw new RuntimeException("DiveDatabase.getInstance() not possible without first calling 'init(Context context)'.");
    }
}
