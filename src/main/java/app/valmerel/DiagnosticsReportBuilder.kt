package app.valmerel

import android.content.Context
import android.os.Build

/**
 * Builds the diagnostics report: an HTML page with one table for the app and phone and one per
 * stored device. [kind] tells the users of this builder apart; the report is the same for each.
 */
class DiagnosticsReportBuilder(val kind: Int) {

    suspend fun build(context: Context): String {
        val builder = StringBuilder("<html><body>")
        appendSection(builder, "App")
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        appendRow(builder, "Version", "" + versionName)
        appendRow(builder, "Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
        appendRow(builder, "Phone", Build.MANUFACTURER + " " + Build.MODEL)
        builder.append("</table><br/>")
        AppendDeviceRecordsJob(this, builder).run()
        builder.append("</body></html>")
        return builder.toString()
    }

    /** Opens a titled table; the caller closes it with `</table>`. */
    fun appendSection(builder: StringBuilder, title: String) {
        builder.append("<h3>").append(title).append("</h3><table>")
    }

    fun appendRow(builder: StringBuilder, name: String, value: String) {
        builder.append("<tr><td>").append(name).append("</td><td>").append(value).append("</td></tr>")
    }
}
