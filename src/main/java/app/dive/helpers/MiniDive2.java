/*
 * Models one dive summary with a required type name, start time and total time, and an optional
 * interval type and discipline. The constructor rejects a null type name or start time, so equals
 * and hashCode dereference those two directly and null-guard only the two enum-typed fields. The
 * hash and text form are built once and cached in volatile fields, and the three accessors return
 * the stored values unchanged.
 */
package app.dive.helpers;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import com.garmin.android.apps.dive.type.CustomType;
import com.garmin.android.apps.dive.type.FreeDiveType;
import com.garmin.android.apps.dive.type.PoolApneaIntervalType;

import java.util.Collections;

import org.joda.time.DateTime;

public final class MiniDive2 {



    public final static ResponseField[] FIELDS;
    static {
        // FIELDS order matches field declaration order; the boolean in each entry marks whether
        // the response may omit the value, true only for type and discipline, and startTime is
        // read as the offset-date-time custom scalar.
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("type", "type", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("startTime", "startTime", null, false, CustomType.OFFSETDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("totalTime", "totalTime", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("discipline", "discipline", null, true, Collections.emptyList())};
    }




    public final          String               typename;

    public final PoolApneaIntervalType type;

    public final DateTime     startTime;

    public final double         totalTime;

    public final FreeDiveType discipline;



    public MiniDive2(String str, PoolApneaIntervalType cursorType, DateTime dateTime, double totalTime, FreeDiveType freeDiveType) {
        CommonUtils.checkNotNullParam(str, "__typename == null");
        this.typename = str;
        // The interval type may be null and is stored without a check.
        this.type = cursorType;
        CommonUtils.checkNotNullParam(dateTime, "startTime == null");
        this.startTime = dateTime;
        this.totalTime = totalTime;
        this.discipline = freeDiveType;
    }



    @Override
    public final boolean equals(Object obj) {
        FreeDiveType freeDiveType;
        PoolApneaIntervalType cursorType;
        if (obj == this) {
            return true;
        }
        if (obj instanceof MiniDive2) {
            MiniDive2 miniDive2 = (MiniDive2) obj;
            // Null-aware comparison for type and discipline; totalTime is compared by bit pattern,
            // so two NaN totals count as equal and 0.0 differs from -0.0.
            if (this.typename.equals(miniDive2.typename) && ((cursorType = this.type) == null ? miniDive2.type == null : cursorType.equals(miniDive2.type)) && this.startTime.equals(miniDive2.startTime) && Double.doubleToLongBits(this.totalTime) == Double.doubleToLongBits(miniDive2.totalTime) && ((freeDiveType = this.discipline) == null ? miniDive2.discipline == null : freeDiveType.equals(miniDive2.discipline))) {
                return true;
            }
        }
        return false;
    }



    public volatile transient boolean  hashCodeComputed;
    public volatile transient int      cachedHashCode;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            // Partial chain covering the type name and type, already multiplied for the next step;
            // a null type contributes 0.
            int hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.type == null ? 0 : this.type.hashCode()))) * 1000003;
            // Continues the chain with startTime, then totalTime, then discipline, multiplying by
            // 1000003 before each next xor, so the fold follows declaration order.
            this.cachedHashCode = ((Double.valueOf(this.totalTime).hashCode() ^ ((hashCode ^ this.startTime.hashCode()) * 1000003)) * 1000003) ^ (this.discipline == null ? 0 : this.discipline.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "MiniDife{__typename=" + this.typename + ", type=" + this.type + ", startTime=" + this.startTime + ", totalTime=" + this.totalTime + ", discipline=" + this.discipline + "}";
        }
        return this.cachedToString;
    }

    // Read accessors, as the generated model classes offer them.
    public com.garmin.android.apps.dive.type.PoolApneaIntervalType type() {
        return this.type;
    }

    public DateTime startTime() {
        return this.startTime;
    }

    public double totalTime() {
        return this.totalTime;
    }
}
