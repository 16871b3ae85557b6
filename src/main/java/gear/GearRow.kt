package gear

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType

/**
 * One row of the gear table: a gear item stored as JSON text under its server id, with its type
 * in a column of its own so that rows can be selected by type.
 */
@Entity(tableName = "gear")
data class GearRow(
    @PrimaryKey
    @ColumnInfo(name = "gear_id")
    val id: Long,
    @ColumnInfo(name = "type")
    val type: GearType,
    @ColumnInfo(name = "json_data")
    val gear: Gear,
)
