/*
 * Wraps the report builder's loadData call as a suspending job.
 */
package app.valmerel

class LoadDiagnosticsDataJob(private val writer: DiagnosticsReportBuilder) {
    suspend fun run(): Any? = writer.loadData()
}
