/*
 * Acts as a deferred DAO builder: each invoke call constructs a new DAO of one fixed type over the
 * stored database, so the caller decides when and how often creation happens. The kind and
 * database set in the constructor are final and never change afterwards.
 */
package app.database2;

import com.garmin.android.apps.dive.database.DiveDatabase_Impl;

import app.session.continuations.CachedUpdateDao;
import app.database3.BatchWriteDao;
import app.database3.CachedDiveDao;
import app.database3.DeviceDao;
import app.database3.DiveCacheDao;
import app.database3.DiveDetailDao;
import app.database3.DiveEditDao;
import app.database3.GearCacheDao;
import app.database3.GearDao;
import app.database3.ReadinessDao;
import app.database3.RecordDao;
import app.database3.SonarFitRecordDao;
import app.database3.TsbDataDao;
import app.database3.TsbRecordDao;

import kotlin.jvm.functions.Function0;

// Creates the DAO selected by kind for the given database.
public final class DaoFactory implements Function0<Object> {
    /**
     * Chooses the DAO type: 0 to 12 map to the numbered cases below, while any other value,
     * negatives and numbers above 12 included, yields a TsbRecordDao.
     */
    public final int kind;
    public final DiveDatabase_Impl database;

    @Override
    public final Object invoke() {
        DiveDatabase_Impl diveDatabase_Impl = this.database;
        // Example: kind 7 builds a CachedUpdateDao, and both 13 and -1 fall through to the default
        // branch.
        switch (this.kind) {
            case 0:
                return new RecordDao(diveDatabase_Impl);
            case 1:
                return new CachedDiveDao(diveDatabase_Impl);
            case 2:
                return new DiveDetailDao(diveDatabase_Impl);
            case 3:
                return new DiveCacheDao(diveDatabase_Impl);
            case 4:
                return new DiveEditDao(diveDatabase_Impl);
            case 5:
                return new GearCacheDao(diveDatabase_Impl);
            case 6:
                return new ReadinessDao(diveDatabase_Impl);
            case 7:
                return new CachedUpdateDao(diveDatabase_Impl);
            case 8:
                return new SonarFitRecordDao(diveDatabase_Impl);
            case 9:
                return new DeviceDao(diveDatabase_Impl);
            case 10:
                return new GearDao(diveDatabase_Impl);
            case 11:
                return new BatchWriteDao(diveDatabase_Impl);
            case 12:
                return new TsbDataDao(diveDatabase_Impl);
            default:
                return new TsbRecordDao(diveDatabase_Impl);
        }
    }

    /**
     * The argument order differs from the field order: the database comes first, then the kind.
     */
    public DaoFactory(DiveDatabase_Impl diveDatabase_Impl, int i) {
        this.kind = i;
        this.database = diveDatabase_Impl;
    }
}
