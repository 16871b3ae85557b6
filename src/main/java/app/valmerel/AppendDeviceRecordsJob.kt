/*
 * Writes one HTML section per stored device record into the shared StringBuilder, using the report
 * builder's section and row helpers. Each record gets a heading, five rows and closing table
 * markup. An empty record list appends nothing.
 */
package app.valmerel

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.database3.RecordDao
import app.database2.DiveDatabaseAccess

class AppendDeviceRecordsJob(private val writer: DiagnosticsReportBuilder,private val builder : StringBuilder) {

    suspend fun run() {
        val deviceDao: RecordDao = DiveDatabaseAccess.getInstance().getReadinessDao()
        val records: List<DeviceRecord> = deviceDao.getAll()
        for (record in records) {
            val unitId = record.unitID
            writer.appendSection(builder, "Device $unitId")
            // Prefixing with "" turns a null field into the text null instead of failing.
            writer.appendRow(builder, "MAC", "" + record.macAddress)
            writer.appendRow(builder, "Name", ""+ record.displayName)
            writer.appendRow(builder, "PartNbr", "" + record.partNumber)
            writer.appendRow(builder, "Product Nbr",""+ record.productNumber)
            writer.appendRow(builder, "Firmware Ver", ""+ record.softwareVersion)
            // Closes this device's table and adds a line break, so the next record starts after
            // it.
            builder.append("</table><br/>")
        }
    }
}
