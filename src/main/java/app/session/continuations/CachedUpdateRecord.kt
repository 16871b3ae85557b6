/*
 * Room table cached_update_records, holding one row per part number with its version, file name
 * and nullable release notes.
 */
package app.session.continuations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "cached_update_records",
)
data class CachedUpdateRecord (

    @PrimaryKey
    @ColumnInfo(name = "part_number")
    val partNumber: String,

    @ColumnInfo(name = "version")
    val version: String,

    @ColumnInfo(name = "file_name")
    val fileName: String,

    @ColumnInfo(name = "release_notes")
    val releaseNotes: String?,
)
